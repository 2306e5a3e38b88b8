/*
 * Shows the RI entries in Main3Activity.riOptions as a numbered vertical list under the district
 * and tahsil names already stored in Main3Activity, using the fragment_village2 layout with the
 * heading "3. Select RI". onAttach takes the host activity as the listener, onCreateView inflates
 * and binds the annotated views, and onViewCreated then attaches the adapter and fills the labels.
 * A tapped row stores its name in Main3Activity.villageName and reports its index through
 * onRiSelected.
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

public class ri2Fragment extends Fragment {


    @BindView(R.id.category_list)
    RecyclerView categoryList;

    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.jilha)
    TextView jilha;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so row click
     * handlers find it assigned.
     */
    private RiSelectionListener listener;

    // Interface for communication with activity
    public interface RiSelectionListener {
        void onRiSelected(int position);
    }

    @Override
    public void onResume() {
        super.onResume();
        Main3Activity.lastFragmentName = "riFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Declares that item changes do not resize the list itself, letting RecyclerView skip a
        // full re-layout.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));

        categoryList.setAdapter(new RiAdapter());
        jilha.setText(Main3Activity.districtName);
        tahsil.setText(Main3Activity.tahsilName);
        textView.setText("3. Select RI");
    }

    /**
     * The cast below throws ClassCastException if the host activity does not implement
     * RiSelectionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ensure the activity implements the interface
        listener = (RiSelectionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_village2, container, false);
        // Must run before returning, since onViewCreated reads the bound fields right after;
        // without it they would be null.
        ButterKnife.bind(this, view);

        return view;
    }



    public class RiAdapter extends RecyclerView.Adapter<RiAdapter.RiViewHolder> {



        @Override
        public RiViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categorylayout2, viewGroup, false);
            return new RiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RiViewHolder viewHolder, int position) {
            bindItem(viewHolder, position);
        }

        public void bindItem(RiViewHolder viewHolder, final int pos) {
            // Looked up again on every bind, so a recycled holder always shows the current entry
            // at pos.
            final String name = Main3Activity.riOptions.get(pos).getName();
            viewHolder.nameText.setText(name);
            // Positions are zero-based: pos 0 reads "1) ", pos 2 reads "3) ".
            viewHolder.numberText.setText((1 + pos) + ") ");
            viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is stored before the callback so the host can read it inside
                    // onRiSelected.
                    Main3Activity.villageName = name;
                    listener.onRiSelected(pos);
                }
            });

        }

        @Override
        public int getItemCount() {
            // An empty riOptions gives an empty list; bindItem is only called for positions below
            // this count.
            return Main3Activity.riOptions.size();
        }

        public class RiViewHolder extends RecyclerView.ViewHolder {


            ConstraintLayout rowLayout;
            TextView nameText;
            TextView numberText;
            public RiViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.nametxt);
                rowLayout = itemView.findViewById(R.id.cst);
                numberText = itemView.findViewById(R.id.textViewNumber);
            }
        }
    }


}
