/*
 * Lists the villages in Main3Activity.villageOptions as numbered rows on the fragment_village2
 * layout, under the stored district and tahsil names and the heading "5. Select Village". onAttach
 * takes the host activity as VillageSelectionListener, onCreateView binds the views, and
 * onViewCreated attaches the adapter and fills the labels. A tap saves the row's name as
 * Main3Activity.villageName and reports its index via onVillageSelected; onResume records
 * "villageFragment" as the last fragment.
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

public class village2Fragment extends Fragment {


    @BindView(R.id.category_list)
    RecyclerView categoryList;

    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.jilha)
    TextView jilha;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Set in onAttach, ahead of view creation, so row clicks never find it unassigned.
     */
    private VillageSelectionListener listener;

    // Interface for communication with activity
    public interface VillageSelectionListener {
        void onVillageSelected(int position);
    }


    @Override
    public void onResume() {
        super.onResume();
        Main3Activity.lastFragmentName = "villageFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Declares that item changes do not resize the list itself, letting RecyclerView skip
        // re-measuring it.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));

        // The adapter holds no copy of the data; it reads Main3Activity.villageOptions whenever it
        // counts or binds rows.
        categoryList.setAdapter(new VillageAdapter());
        jilha.setText(Main3Activity.districtName);
        tahsil.setText(Main3Activity.tahsilName);
        textView.setText("5. Select Village");
    }

    /**
     * The cast below throws ClassCastException if the host activity does not implement
     * VillageSelectionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ensure the activity implements the interface
        listener = (VillageSelectionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_village2, container, false);
        // Assigns the @BindView fields before onViewCreated reads them; skipping it leaves them
        // null.
        ButterKnife.bind(this, view);

        return view;
    }



    public class VillageAdapter extends RecyclerView.Adapter<VillageAdapter.VillageViewHolder> {



        @Override
        public VillageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.categorylayout2, viewGroup, false);
            return new VillageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VillageViewHolder viewHolder, int position) {
            bindItem(viewHolder, position);
        }

        public void bindItem(VillageViewHolder viewHolder, final int pos) {
            // Read at bind time, so a recycled holder shows whatever entry is now at pos.
            final String name = Main3Activity.villageOptions.get(pos).getName();
            viewHolder.nameText.setText(name);
            // pos 0 reads "1) ", pos 9 reads "10) ".
            viewHolder.numberText.setText((1 + pos) + ") ");
            viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // search2Fragment reads this value for its village label; it is set before the
                    // host is told the index.
                    Main3Activity.villageName = name;
                    listener.onVillageSelected(pos);
                }
            });

        }

        @Override
        public int getItemCount() {
            // An empty villageOptions shows no rows; bindItem only receives positions below this
            // size.
            return Main3Activity.villageOptions.size();
        }

        public class VillageViewHolder extends RecyclerView.ViewHolder {


            ConstraintLayout rowLayout;
            TextView nameText;
            TextView numberText;
            public VillageViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.nametxt);
                rowLayout = itemView.findViewById(R.id.cst);
                numberText = itemView.findViewById(R.id.textViewNumber);
            }
        }
    }


}
