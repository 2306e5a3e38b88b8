/*
 * Lists the tahsils in Main3Activity.tahsilOptions as numbered rows under the stored district
 * name, using the fragment_tahsil2 layout, which needs only the list and the district label.
 * onAttach casts the host activity to TahsilSelectionListener, onCreateView binds the views, and
 * onViewCreated attaches the adapter. A tap saves the row's name as Main3Activity.tahsilName and
 * passes its index to onTahsilSelected, while onResume records "tahsilFragment" as the last
 * fragment.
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

public class tahsil2Fragment extends Fragment {


    @BindView(R.id.category_list)
    RecyclerView categoryList;

    @BindView(R.id.jilha)
    TextView jilha;
    /**
     * Filled in onAttach, ahead of view creation, so the adapter's click handlers can rely on it.
     */
    private TahsilSelectionListener listener;

    // Interface for communication with activity
    public interface TahsilSelectionListener {
        void onTahsilSelected(int position);
    }


    @Override
    public void onResume() {
        super.onResume();
        Main3Activity.lastFragmentName = "tahsilFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Declares that item changes do not resize the list view itself, so RecyclerView may skip
        // re-measuring it.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));

        categoryList.setAdapter(new TahsilAdapter());
        jilha.setText(Main3Activity.districtName);
    }

    /**
     * Attaching to a host that lacks TahsilSelectionListener throws ClassCastException at the cast
     * below.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ensure the activity implements the interface
        listener = (TahsilSelectionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tahsil2, container, false);
        // Must run before returning, because onViewCreated uses the bound list and label
        // immediately.
        ButterKnife.bind(this, view);

        return view;
    }



    public class TahsilAdapter extends RecyclerView.Adapter<TahsilAdapter.TahsilViewHolder> {



        @Override
        public TahsilViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categorylayout2, viewGroup, false);
            return new TahsilViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TahsilViewHolder viewHolder, int position) {
            bindItem(viewHolder, position);
        }

        public void bindItem(TahsilViewHolder viewHolder, final int pos) {
            // Read from the shared list at bind time, so a recycled holder shows the entry now at
            // pos.
            final String name = Main3Activity.tahsilOptions.get(pos).getName();
            viewHolder.nameText.setText(name);
            // pos 0 is shown as "1) ", pos 1 as "2) ".
            viewHolder.numberText.setText((1 + pos) + ") ");
            viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the callback; the RI, village, sheet and search screens in
                    // this package read tahsilName for their tahsil label.
                    Main3Activity.tahsilName = name;
                    listener.onTahsilSelected(pos);
                }
            });

        }

        @Override
        public int getItemCount() {
            // No tahsils means no rows; bindItem only sees positions below this size.
            return Main3Activity.tahsilOptions.size();
        }

        public class TahsilViewHolder extends RecyclerView.ViewHolder {


            ConstraintLayout rowLayout;
            TextView nameText;
            TextView numberText;
            public TahsilViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.nametxt);
                rowLayout = itemView.findViewById(R.id.cst);
                numberText = itemView.findViewById(R.id.textViewNumber);
            }
        }
    }


}
