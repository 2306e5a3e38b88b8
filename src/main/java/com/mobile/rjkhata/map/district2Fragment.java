/*
 * Shows Main3Activity's district options as a numbered vertical list. A tap stores the option's
 * value in Main3Activity.districtName and passes the position to the host activity. The host must
 * implement OnDistrictSelectedListener, since onAttach casts the context to it. On each resume the
 * fragment writes "districtFragment" into Main3Activity.lastFragmentName, a shared static that
 * other screens can read. The list is built in onViewCreated, after onCreateView has bound
 * categoryList.
 */
package com.mobile.rjkhata.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.rjkhata.R;

public class district2Fragment extends Fragment{
    @BindView(R.id.categoryList)
    RecyclerView categoryList;

    /**
     * Set in onAttach and called from each row's click handler.
     */
    private OnDistrictSelectedListener listener;

    @Override
    public void onResume() {
        super.onResume();
        // Written on every resume, so the static names whichever of these fragments resumed last.
        Main3Activity.lastFragmentName="districtFragment";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip relayout for them.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        categoryList.setAdapter(new DistrictAdapter());

    }

    public interface OnDistrictSelectedListener {
        void onDistrictSelected(int pos);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement OnDistrictSelectedListener.
        this.listener = (OnDistrictSelectedListener) context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_twodots_recycler, container, false);

        // Binding here fills categoryList before onViewCreated, which runs after this method
        // returns.
        ButterKnife.bind(this, v);

        return v;
    }

    public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.DistrictViewHolder>{
        @Override
        public int getItemCount() {
            // The count is read from the static list each time it is asked for, so the list must
            // be filled before this fragment is shown.
            return Main3Activity.districtOptions.size();
        }

        @Override
        public DistrictAdapter.DistrictViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View viewCell = LayoutInflater.from(parent.getContext()).inflate(R.layout.dot_textview, parent, false);
            return new DistrictViewHolder(viewCell);
        }

        @Override
        public void onBindViewHolder(DistrictAdapter.DistrictViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public class DistrictViewHolder extends RecyclerView.ViewHolder  {
            TextView nameText;
            TextView numberText;
            ConstraintLayout itemLayout;

            public DistrictViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.dot_name);
                itemLayout = itemView.findViewById(R.id.row_item);
                numberText = itemView.findViewById(R.id.number);
            }

        }

        public void bindItem(DistrictAdapter.DistrictViewHolder holder, final int position) {
            // districtName receives the option's value, not its name, unlike the halka list.
            final String name = Main3Activity.districtOptions.get(position).getValue();
            holder.nameText.setText(name);
            // Numbering starts at 1: position 0 shows "1) " and position 4 shows "5) ".
            holder.numberText.setText((position+1) + ") ");
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // districtName is set before the listener is called, so the host already sees
                    // the new value.
                    Main3Activity.districtName = name;
                    // The position captured at bind time is what the listener receives.
                    listener.onDistrictSelected(position);
                }
            });
        }
    }
}
