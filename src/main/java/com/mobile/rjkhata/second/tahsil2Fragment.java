/*
 * Lists the tahsils in Main2Activity.tahsils and reports which one the user taps. The adapter adds
 * one extra header row that it always hides. The row count is therefore the list size plus one,
 * and rows after the header are shifted back by one to find their tahsil. A tap stores the
 * tahsil's name in Main2Activity.tahsilName, then passes its list index, not the row position, to
 * the host through TahsilSelectListener. The listener and context are set in onAttach and cleared
 * in onDetach.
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
import com.mobile.rjkhata.model.tahsil;

public class tahsil2Fragment extends Fragment{

    @BindView(R.id.categoryList)
    RecyclerView categoryList;
    @BindView(R.id.jilha)
    TextView jilha;
    /**
     * Kept from onAttach and cleared in onDetach.
     */
    Context context;
    private TahsilSelectListener listener;

    /**
     * Reset to 0 each time the view is created.
     */
    int pageState = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_tahsil2, container, false);
        ButterKnife.bind(this,v);
        pageState = 0;
        return v;
    }

    @Override
    public void onResume() {
        // Marks this screen as current in Main2Activity's shared static field on every resume.
        Main2Activity.currentFragment = "tahsilFragment";
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManagerWrapper(view.getContext(),LinearLayoutManager.VERTICAL,false));
        // The adapter reads Main2Activity.tahsils at bind time; nothing is copied into it.
        categoryList.setAdapter(new TahsilAdapter());

        jilha.setText(Main2Activity.districtName);
    }

    public tahsil2Fragment(){

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (TahsilSelectListener) context;
        this.context = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public class TahsilAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
            View view = null;
            // viewType 1 comes only from the header position in getItemViewType; every other row
            // is an item.
            if(viewType == 1){
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lay_header2, parent, false);
                return new TahsilHeaderHolder(view);
            }else{
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lay_item_list, parent, false);
                return new TahsilItemHolder(view);
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the header, so an empty list still has one row, the header at
            // position 0.
            return (Main2Activity.tahsils.size() + 1);
        }

        // one hidden header row sits at position 10, or at the end of shorter lists
        @Override
        public int getItemViewType(int position) {
            // Example: with 4 tahsils the count is 5 and the header is position 4. With 15 tahsils
            // the count is 16, the header is position 10, and position 15 is an item.
            if ((position == 10 ) || (position == (Main2Activity.tahsils.size()) && position < 10)
                    ) {
                return 1;
            }else{
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The header is set to GONE, so it takes no space in the list.
            if(getItemViewType(position) == 1){
                ((TahsilHeaderHolder) holder).headerLayout.setVisibility(View.GONE);
            }else{
                // Rows past the header move back one: with 15 tahsils, position 11 shows tahsil 10
                // and position 15 shows tahsil 14. In shorter lists the header is last, so no
                // shift applies.
                int tempPosition = position;
                if(tempPosition > 10)
                    tempPosition--;
                final int itemPosition = tempPosition;
                final TahsilItemHolder tahsilHolder = (TahsilItemHolder) holder;
                final String name = ((tahsil)Main2Activity.tahsils.get(itemPosition)).getName();
                tahsilHolder.nameText.setText(name);
                // Numbered from the list index, so the hidden header leaves no gap in the numbers.
                tahsilHolder.indexText.setText((itemPosition+1)+") ");
                tahsilHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The name is stored before the callback so the host already sees it while
                        // handling the pick.
                        Main2Activity.tahsilName = name;
                        listener.onTahsilPicked(itemPosition);
                    }
                });
            }
        }
        /**
         * Caches the row views of lay_item_list; the row's titleText is held as nameText.
         */
        public class TahsilItemHolder extends RecyclerView.ViewHolder {

            ConstraintLayout container;
            TextView indexText;
            TextView nameText;
            public TahsilItemHolder(View itemView) {

                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.titleText);
                container = (ConstraintLayout) itemView.findViewById(R.id.container);
                indexText = (TextView) itemView.findViewById(R.id.indexText);
            }
        }
        /**
         * Only headerLayout is needed, so that binding can hide it.
         */
        public class TahsilHeaderHolder extends RecyclerView.ViewHolder {

            LinearLayout headerLayout;


            TahsilHeaderHolder(View itemView) {

                super(itemView);
                headerLayout = (LinearLayout) itemView.findViewById(R.id.headerLayout);

            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the references to the host once detached; onAttach sets them again.
        context = null;
        listener = null;
    }
    public interface TahsilSelectListener {
        void onTahsilPicked(int index);
    }
}
