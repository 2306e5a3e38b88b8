/*
 * Lists the sheet entries in Main3Activity.sheetOptions as numbered rows, reusing the
 * fragment_village2 layout under the stored district and tahsil names with the heading "6. Select
 * Sheet No". The host activity, cast in onAttach, receives the tapped index through
 * onSheetSelected; onCreateView binds the views that onViewCreated then configures. Tapping a row
 * first writes its name to Main3Activity.villageName, and each resume sets
 * Main3Activity.lastFragmentName to "sheetFragment".
 */
package com.mobile.rjkhata.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.rjkhata.R;

public class sheet2Fragment extends Fragment {


    @BindView(R.id.category_list)
    RecyclerView categoryList;

    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.jilha)
    TextView jilha;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Assigned in onAttach, before any view or adapter exists, so every row click can call it.
     */
    private SheetSelectionListener listener;

    // Interface for communication with activity
    public interface SheetSelectionListener {
        void onSheetSelected(int position);
    }


    @Override
    public void onResume() {
        super.onResume();
        Main3Activity.lastFragmentName = "sheetFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // A fixed size lets RecyclerView skip re-measuring the list when its items change.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));

        // The adapter keeps no data of its own; it reads Main3Activity.sheetOptions each time it
        // counts or binds rows.
        categoryList.setAdapter(new SheetAdapter());
        // jilha shows districtName and tahsil shows tahsilName, both read once here.
        jilha.setText(Main3Activity.districtName);
        tahsil.setText(Main3Activity.tahsilName);
        textView.setText("6. Select Sheet No");
    }

    /**
     * A host that does not implement SheetSelectionListener makes the cast below throw
     * ClassCastException on attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ensure the activity implements the interface
        listener = (SheetSelectionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_village2, container, false);
        // Binding assigns the @BindView fields; without it onViewCreated would dereference null
        // views.
        ButterKnife.bind(this, view);

        return view;
    }



    public class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.SheetViewHolder> {



        @Override
        public SheetViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categorylayout2, viewGroup, false);
            return new SheetViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SheetViewHolder viewHolder, int position) {
            bindItem(viewHolder, position);
        }

        public void bindItem(SheetViewHolder viewHolder, final int pos) {
            // The name is captured as final so the click handler later stores the text this row
            // showed.
            final String name = Main3Activity.sheetOptions.get(pos).getName();
            viewHolder.nameText.setText(name);
            // pos 0 is numbered "1) ", pos 4 "5) ".
            viewHolder.numberText.setText((1 + pos) + ") ");
           viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Main3Activity.villageName = name;
                    // The host gets the zero-based index, the same position used to read
                    // sheetOptions above.
                    listener.onSheetSelected(pos);
                }
            });

        }

        @Override
        public int getItemCount() {
            return Main3Activity.sheetOptions.size();
        }

        public class SheetViewHolder extends RecyclerView.ViewHolder {


            ConstraintLayout rowLayout;
            TextView nameText;
            TextView numberText;
            public SheetViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.nametxt);
                rowLayout = itemView.findViewById(R.id.cst);
                numberText = itemView.findViewById(R.id.textViewNumber);
            }
        }
    }


}
