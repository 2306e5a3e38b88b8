/*
 * Shows the districts in MainActivity.districtOptions as a numbered vertical list with one divider
 * row inserted, and reports a tap to the hosting activity. The host must implement
 * DistrictSelectedListener; it is held from onAttach until onDetach. A tap stores the district
 * name in MainActivity.selectedDistrict and passes the zero-based list index as a string.
 * ButterKnife binds the views in onCreateView before onViewCreated sets up the adapter.
 */
package com.mobile.rjkhata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.rjkhata.model.Options;

public class districtFragment extends Fragment {
    /**
     * Assigned by ButterKnife.bind in onCreateView through districtFragment_ViewBinding.
     */
    @BindView(R.id.categoryList)
    RecyclerView categoryList;

    private DistrictSelectedListener listener;

    Context context;
    int selectedIndex=0;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // DistrictSelectedListener.
        this.listener = (DistrictSelectedListener) context;
        this.context=context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_district, container, false);

        ButterKnife.bind(this, rootView);
        selectedIndex =0;

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManagerWrapper(view.getContext(), RecyclerView.VERTICAL, false));

        categoryList.setAdapter(new DistrictAdapter());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping both references on detach keeps the fragment from holding the activity.
        this.listener = null;
        this.context=null;
    }

    public class DistrictAdapter extends RecyclerView.Adapter {

        public static final int VIEW_TYPE_ITEM = 0;
        public static final int VIEW_TYPE_DIVIDER = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The view type from getItemViewType picks the layout, so divider positions get a
            // SeparatorViewHolder and all others get an ItemViewHolder.
            if(viewType == VIEW_TYPE_DIVIDER){

                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.divider_row, parent, false);

                return new SeparatorViewHolder(view);
            }


            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.district_list_row, parent, false);

            return new ItemViewHolder(view);
        }

        // A divider follows the first ten entries, or the whole list when it is shorter
        @Override
        public int getItemViewType(int position) {

            // With 25 districts the divider sits at position 10. With 4 districts there are 5
            // rows, and position 4 equals the size and is below 10, so the divider comes last.
            // With exactly 10 districts, the first check catches position 10.
            if(position == 10){
                return VIEW_TYPE_DIVIDER;
            }
            if(position == MainActivity.districtOptions.size() && position < 10){
                return VIEW_TYPE_DIVIDER;
            }

            return VIEW_TYPE_ITEM;

        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The separator view inside the divider row is hidden with GONE.
            if(getItemViewType(position) == VIEW_TYPE_DIVIDER){
                ((SeparatorViewHolder)holder).dividerView.setVisibility(View.GONE);
            }else{

                // Skip the divider row when mapping positions to list entries
                if(position >10){
                    // Positions above 10 step back by one, so position 11 shows entry 10, numbered
                    // "11) "; positions below 10 map directly.
                    position--;
                }
                final ItemViewHolder itemHolder = (ItemViewHolder)holder;

                final String name = MainActivity.districtOptions.get(position).getName();
                itemHolder.titleView.setText(name);
                itemHolder.numberView.setText((position+1)+") ");
                // Copied after the shift, so the listener receives the zero-based index into
                // districtOptions, one less than the number shown.
                final int index = position;
                itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        MainActivity.selectedDistrict=name;
                        districtFragment.this.listener.onSelected(""+index);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // One extra row for the divider. With an empty list the count is 1, and position 0
            // equals the size and is below 10, so only a divider is shown.
            return MainActivity.districtOptions.size()+1;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView titleView,numberView;
            ConstraintLayout itemLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView =itemView.findViewById(R.id.district_name);
                // This layout is the click target that onBindViewHolder wires to the listener.
                itemLayout= itemView.findViewById(R.id.conversationList);
                numberView = itemView.findViewById(R.id.number);
            }
        }
        public class SeparatorViewHolder extends RecyclerView.ViewHolder {
            LinearLayout dividerView;
            SeparatorViewHolder(View itemView) {
                super(itemView);
                dividerView =itemView.findViewById(R.id.separator);

            }
        }

    }

    public interface DistrictSelectedListener {
        /**
         * Receives the zero-based index of the tapped district as a decimal string, for example
         * "0" for the first row.
         */
        void onSelected(String index);
    }


}
