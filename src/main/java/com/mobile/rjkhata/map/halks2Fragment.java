/*
 * Shows Main3Activity's halka options as a numbered list under a header with the chosen district
 * and tahsil. A tap stores the option's name in Main3Activity.villageName and passes the position
 * to the host, which must implement OnHalkaSelectedListener. On resume the fragment writes
 * "halkFragment" into Main3Activity.lastFragmentName. The header and list are read from the
 * statics in onViewCreated, so they must be set before this fragment is created.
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

public class halks2Fragment extends Fragment{
    @BindView(R.id.categoryList)
    RecyclerView categoryList;
    @BindView(R.id.jilha)
    TextView jilha;
    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Assigned in onAttach from the host context, and used by each row's click handler.
     */
    private OnHalkaSelectedListener listener;

    @Override
    public void onResume() {
        super.onResume();
        // Marks this list as the one most recently resumed, in the static shared with the district
        // fragment.
        Main3Activity.lastFragmentName="halkFragment";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        categoryList.setAdapter(new HalkaAdapter());
        // districtName holds the option value that district2Fragment stored and showed in its
        // list.
        jilha.setText(Main3Activity.districtName);
        // tahsilName is read once here, so a later change to it does not update the header.
        tahsil.setText(Main3Activity.tahsilName);
        textView.setText("4. Select Halkas");
    }

    public interface OnHalkaSelectedListener {
        void onHalkaSelected(int pos);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity does not implement
        // OnHalkaSelectedListener.
        this.listener = (OnHalkaSelectedListener) context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must hold categoryList, jilha, tahsil and textView, or the bind below throws.
        View v = inflater.inflate(R.layout.fragment_tehsils, container, false);

        ButterKnife.bind(this, v);

        return v;
    }

    public class HalkaAdapter extends RecyclerView.Adapter<HalkaAdapter.HalkaViewHolder>{
        @Override
        public int getItemCount() {
            // The count comes from the static halka list, so it reflects whatever the list holds
            // when it is asked.
            return Main3Activity.halkaOptions.size();
        }

        @Override
        public HalkaAdapter.HalkaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View viewCell = LayoutInflater.from(parent.getContext()).inflate(R.layout.dot_textview, parent, false);
            return new HalkaViewHolder(viewCell);
        }

        @Override
        public void onBindViewHolder(HalkaAdapter.HalkaViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public class HalkaViewHolder extends RecyclerView.ViewHolder  {
            TextView nameText;
            TextView numberText;
            ConstraintLayout itemLayout;
            public HalkaViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.dot_name);
                itemLayout = itemView.findViewById(R.id.row_item);
                numberText = itemView.findViewById(R.id.number);
            }

        }

        public void bindItem(HalkaAdapter.HalkaViewHolder holder, final int position) {
            // The halka's display name is what the row shows and what is stored on a tap.
            final String name = Main3Activity.halkaOptions.get(position).getName();
            holder.nameText.setText(name);
            // Position 0 shows "1) ", so the numbers shown are one more than the positions passed
            // to the listener.
            holder.numberText.setText((position+1) + ") ");

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A halka name goes into villageName. It is set before the listener runs, so
                    // the host already sees it.
                    Main3Activity.villageName = name;
                    listener.onHalkaSelected(position);
                }
            });
        }
    }
}
