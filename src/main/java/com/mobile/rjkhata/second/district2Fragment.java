/*
 * Shows the district list from Main2Activity.districts in a RecyclerView and forwards a tapped
 * district to the host activity. The adapter adds one separator row, at position 10, or after the
 * last district when fewer than ten exist, and maps row positions back to list indexes around it.
 * A tap stores the district name in Main2Activity.districtName before calling onDistrictPicked
 * with the list index, so the host can read both. onResume marks this fragment as current in
 * Main2Activity.
 */
package com.mobile.rjkhata.second;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.rjkhata.LinearLayoutManagerWrapper;
import com.mobile.rjkhata.R;
import com.mobile.rjkhata.model.district;

/**
 * Lists the districts from Main2Activity.districts and reports a tap to the host activity.
 */
public class district2Fragment extends Fragment
{
    /**
     * The host activity must implement this, because onAttach casts its context to it.
     */
    public interface OnDistrictSelectedListener
    {
        public void onDistrictPicked(int position);
    }

    private OnDistrictSelectedListener listener;
    int selectedPosition = 0;
    Context context;

    @BindView(R.id.category_list) RecyclerView categoryList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement the listener.
        this.listener = (OnDistrictSelectedListener) context;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.district2_layout, container, false);
        ButterKnife.bind(this,view);

        this.selectedPosition = 0;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.categoryList.setHasFixedSize(true);
        this.categoryList.setLayoutManager(new LinearLayoutManagerWrapper(view.getContext(), LinearLayoutManager.VERTICAL, false));
        this.categoryList.setAdapter(new DistrictAdapter());
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropped on detach so the fragment no longer refers to the activity.
        this.listener = null;
        this.context = null;
    }

    @Override
    public void onResume() {
        // Set on every resume, so coming back to this screen marks it current again.
        Main2Activity.currentFragment = "districtFragment";
        super.onResume();
    }

    /**
     * Lists the districts with a separator row at position 10
     * (or after the last district when there are fewer than 10).
     */
    public class DistrictAdapter extends RecyclerView.Adapter
    {
        @Override
        public int getItemCount()
        {
            // One row more than there are districts, for the separator.
            return( Main2Activity.districts.size() + 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type)
        {
            if(type == 1)
            {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.separator_layout, viewGroup, false);
                return new DistrictAdapter.SeparatorViewHolder(view);
            }

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.district2_item_layout, viewGroup, false);
            return new DistrictAdapter.DistrictViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            if(this.getItemViewType(position) == 1)
            {
                SeparatorViewHolder separator = (SeparatorViewHolder) holder;
                // The separator row keeps its place in the list, but its separator view is hidden.
                separator.separator.setVisibility(View.GONE);
            }else
            {
                // Rows after the separator at 10 shift back by one: row 11 shows district 10 and
                // row 12 shows district 11, while rows 0 to 9 map directly.
                position = position > 10 ? --position : position;
                DistrictViewHolder districtHolder = (DistrictViewHolder) holder;
                final String name = ((district) Main2Activity.districts.get(position)).getName();
                districtHolder.nameText.setText(name);
                // Numbering starts at 1 and follows the list index, so row 11 shows "11) ".
                districtHolder.numberText.setText((position+1)+") ");
                final int districtIndex = position;

                districtHolder.itemLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Set before the listener runs, so the host already sees the chosen name.
                        Main2Activity.districtName = name;
                        listener.onDistrictPicked(districtIndex);
                    }
                });
            }

        }

        @Override
        public int getItemViewType(int position)
        {
            // Type 1 is the separator. With 12 districts it is row 10; with 5 districts it is row
            // 5, the last; with exactly 10 both rules point at row 10.
            if(position == 10)
            {
                return 1;
            }else  if(position == Main2Activity.districts.size() && position < 10)
            {
                return 1;
            }else
            {
                return 0;
            }
        }

        public class DistrictViewHolder extends RecyclerView.ViewHolder
        {
            TextView nameText;
            TextView numberText;
            ConstraintLayout itemLayout;

            public DistrictViewHolder(View itemView)
            {
                super(itemView);

                this.nameText = itemView.findViewById(R.id.item_name);
                this.itemLayout = itemView.findViewById(R.id.item_layout);
                this.numberText = itemView.findViewById(R.id.item_number);
            }
        }

        public class SeparatorViewHolder extends RecyclerView.ViewHolder
        {
            LinearLayout separator;

            SeparatorViewHolder(View itemView)
            {
                super(itemView);

                this.separator = itemView.findViewById(R.id.separator);
            }
        }
    }

}
