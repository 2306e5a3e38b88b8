/*
 * Lists the villages in Main2Activity.villages under the district and tahsil names, and reports
 * which one the user taps. As in the tahsil list, the adapter adds one hidden header row, so the
 * count is the size plus one, and later rows are shifted back by one. A tap stores the village's
 * name in Main2Activity.villageName, then passes its list index to the host through
 * VillageSelectListener.onSelect. The listener and context come from onAttach and are cleared in
 * onDetach.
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
import com.mobile.rjkhata.model.village;

public class village2Fragment extends Fragment {
    @BindView(R.id.categoryList)
    RecyclerView categoryList;
    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.jilha)
    TextView jilha;
    /**
     * Kept from onAttach and cleared in onDetach.
     */
    Context context;
    private VillageSelectListener listener;

    /**
     * Reset to 0 each time the view is created.
     */
    int pageState = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_village2, container, false);
        ButterKnife.bind(this,v);
        pageState = 0;
        return v;
    }

    @Override
    public void onResume() {
        // Marks this screen as current in Main2Activity's shared static field on every resume.
        Main2Activity.currentFragment = "villageFragment";
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManagerWrapper(view.getContext(),LinearLayoutManager.VERTICAL,false));
        // Binds straight from Main2Activity.villages, so the list shows whatever that static list
        // holds at bind time.
        categoryList.setAdapter(new VillageAdapter());

        // Both header names come from the earlier picks stored statically on Main2Activity.
        jilha.setText(Main2Activity.districtName);
        tahsil.setText(Main2Activity.tahsilName);
    }

    public village2Fragment(){

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement VillageSelectListener, or this cast throws ClassCastException.
        listener = (VillageSelectListener) context;
        this.context = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public class VillageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
            View view = null;
            // Header rows use lay_header2 and items use lay_item_list, matching the types from
            // getItemViewType.
            if(viewType == 1){
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lay_header2, parent, false);
                return new VillageHeaderHolder(view);
            }else{
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lay_item_list, parent, false);
                return new VillageItemHolder(view);
            }

        }

        @Override
        public int getItemCount() {

            // The extra row is the hidden header, so an empty village list yields only the header
            // at position 0.
            return  (Main2Activity.villages.size() + 1);
        }

        // one hidden header row sits at position 10, or at the end of shorter lists
        @Override
        public int getItemViewType(int position) {
            // Example: with 3 villages the count is 4 and the header is position 3. With 12
            // villages the header is position 10, and positions 11 and 12 are items.
            if ((position == 10 ) || (position == (Main2Activity.villages.size()) && position < 10)
                    ) {
                return 1;
            }else{
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The header row is hidden with GONE and gets no click listener.
            if(getItemViewType(position) == 1){
                ((VillageHeaderHolder) holder).headerLayout.setVisibility(View.GONE);
            }else{
                // With 12 villages, positions 11 and 12 map to villages 10 and 11. Positions below
                // 10 map one to one.
                int tempPosition = position;
                if(tempPosition > 10)
                    tempPosition--;
                final int itemPosition = tempPosition;
                final VillageItemHolder villageItemHolder = (VillageItemHolder) holder;
                final String name = ((village)Main2Activity.villages.get(itemPosition)).getName();
                villageItemHolder.nameText.setText(name);
                // Numbered by list index, so the shown numbers run on without a gap at the hidden
                // header.
                villageItemHolder.indexText.setText((itemPosition+1)+") ");
                villageItemHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored before the callback so the host can read the chosen village's
                        // name while handling it.
                        Main2Activity.villageName = name;
                        listener.onSelect(itemPosition);
                    }
                });
            }
        }
        /**
         * Caches the row views of lay_item_list, holding titleText as nameText.
         */
        public class VillageItemHolder extends RecyclerView.ViewHolder {

            ConstraintLayout container;
            TextView indexText;
            TextView nameText;
            public VillageItemHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.titleText);
                container = (ConstraintLayout) itemView.findViewById(R.id.container);
                indexText = (TextView) itemView.findViewById(R.id.indexText);
            }
        }
        /**
         * Looks up both layouts of lay_header2; binding only hides headerLayout.
         */
        public class VillageHeaderHolder extends RecyclerView.ViewHolder {

            LinearLayout firstLayout;
            LinearLayout headerLayout;

            VillageHeaderHolder(View itemView) {
                super(itemView);

                firstLayout = (LinearLayout) itemView.findViewById(R.id.firstLayout);
                headerLayout = (LinearLayout) itemView.findViewById(R.id.headerLayout);

            }
        }

    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the references to the host once detached; onAttach sets them again.
        listener = null;
        context = null;
    }
    public interface VillageSelectListener {
        void onSelect(int index);
    }
}
