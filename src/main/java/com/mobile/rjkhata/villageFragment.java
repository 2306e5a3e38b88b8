/*
 * Shows the chosen district and tahsil, two radio buttons for the record type, and a scrolling
 * list of village names, all read from MainActivity's static fields. The host activity must
 * implement VillageCallbacks, because onAttach casts its context to that interface; radio changes
 * and row taps are reported through it. Views are bound in onCreateView and first used in
 * onViewCreated, and that lifecycle order is what makes the @BindView fields non-null. The list
 * adapter inserts one footer row among the villages, and rows after the footer shift their data
 * index down by one.
 */
package com.mobile.rjkhata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class villageFragment extends Fragment {


    @BindView(R.id.radio_712)
    RadioButton radio_712;
    @BindView(R.id.radio_8a)
    RadioButton radio_8a;
    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.jilha)
    TextView jilha;
    @BindView(R.id.categoryList)
    RecyclerView categoryList;

    Context context;
    /**
     * The host activity, set in onAttach and cleared in onDetach, so callbacks reach it only while
     * the fragment is attached.
     */
    private VillageCallbacks listener;
    int selection = 0;

    public villageFragment() {

    }

    // Define the events that the fragment will use to communicate
    public interface VillageCallbacks {
        public void onVillageSelected(String villageIndex);
        public void onRadioTypeSelected(int mode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManagerWrapper(view.getContext(), RecyclerView.VERTICAL, false));
        categoryList.setAdapter(new VillageAdapter());

        jilha.setText(MainActivity.selectedDistrict);
        tahsil.setText(MainActivity.selectedTahsil);
        // A selectionMode of 1 checks radio_712; any other value, including 0, checks radio_8a.
        if (MainActivity.selectionMode == 1) {
            radio_712.setChecked(true);
        } else {
            radio_8a.setChecked(true);
        }

        // The listeners are attached after the initial setChecked above, so restoring the saved
        // mode does not call back into the host.
        radio_712.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Only the change to checked is reported and an unchecked event is ignored, so one
                // tap gives one callback: mode 1 here, 2 for radio_8a.
                if(isChecked) {
                    listener.onRadioTypeSelected(1);
                }
            }
        });

        radio_8a.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    listener.onRadioTypeSelected(2);
                }
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement VillageCallbacks.
        listener = (VillageCallbacks) context;
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout that defines the UI for the fragment
        View view = inflater.inflate(R.layout.fragment_village, container, false);
        // Fills the @BindView fields through the generated villageFragment_ViewBinding;
        // onViewCreated reads them afterwards.
        ButterKnife.bind(this, view);
        selection = 0;
        return view;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        listener = null;
        this.context = null;
    }

    /**
     * Adapter over MainActivity.villageNames with one extra row for the footer.
     */
    public class VillageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The footer sits at position 10 when there are at least 10 villages, otherwise right
            // after the last one. For example, 5 names put the footer at 5, 12 names put it at 10,
            // and an empty list shows only the footer at 0.
            if(position == 10 || (position == MainActivity.villageNames.size() && position<10)) {
                return 1;
            }
            else {
                return 0;
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            ConstraintLayout rowLayout;
            TextView indexText;

            public ItemViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.rowText);
                rowLayout = itemView.findViewById(R.id.proofRow);
                indexText = itemView.findViewById(R.id.indexText);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            LinearLayout headerRow, footerRow;

            FooterViewHolder(View view) {
                super(view);
                headerRow= view.findViewById(R.id.headerRow);
                footerRow= view.findViewById(R.id.footer);
            }
        }

        @Override
        public int getItemCount() {
            // One more than the village count, to make room for the footer.
            return MainActivity.villageNames.size()+1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if(viewType == 1){
                ((FooterViewHolder) holder).footerRow.setVisibility(View.GONE);
            }else {
                // Positions after the footer map back to a data index one lower. With 12 names,
                // position 11 shows item 10 numbered "11) " and reports index "10" when tapped.
                if(position>10) {
                    position = position-1;
                }
                final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                final String village = (String) MainActivity.villageNames.get(position);
                final int index=position;
                itemHolder.nameText.setText(village);
                itemHolder.indexText.setText((position+1)+") ");
                itemHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores the name in MainActivity's static field before notifying the
                        // host, so the host can read it inside onVillageSelected.
                        MainActivity.selectedVillage=village;
                        listener.onVillageSelected(""+index);
                    }});
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 inflates the footer layout and any other type a text row, matching
            // getItemViewType.
            if(viewType == 1){
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
                return new FooterViewHolder(footer);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_col, parent, false);
                return new ItemViewHolder(view);
            }
        }
    }
}
