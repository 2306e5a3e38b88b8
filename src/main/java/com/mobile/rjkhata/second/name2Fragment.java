/*
 * Shows the final pick list of a selection flow as a RecyclerView whose rows come from static
 * lists on Main2Activity, chosen by Main2Activity.selectionLevel. At level 3 each row is built
 * from an owner in owners. At other levels each row pairs an entry of codes with the same index of
 * labels. The header text views copy the district, tahsil and village names Main2Activity already
 * holds, so those must be set before the view is created. A row tap stores the row title in
 * Main2Activity.recordTitle and then passes the row position to the host activity through
 * NameSelectListener.
 */
package com.mobile.rjkhata.second;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.rjkhata.R;
import com.mobile.rjkhata.model.owner;

import org.json.JSONException;
import org.json.JSONObject;

public class name2Fragment extends Fragment{

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null until the view exists.
     */
    @BindView(R.id.categoryList)
    RecyclerView categoryList;

    /**
     * The host activity, cast in onAttach; every row tap calls it.
     */
    private NameSelectListener listener;
    String selectedName = "";

    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.jilha)
    TextView jilha;
    @BindView(R.id.village)
    TextView village;
    @BindView(R.id.txtLabel)
    TextView txtLabel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_name2, container, false);
        // Fills every @BindView field from v; onViewCreated reads those fields, so this must run
        // first.
        ButterKnife.bind(this,v);
        return v;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Records this screen as current in a shared static field, refreshed on every resume.
        Main2Activity.currentFragment = "nameFragment";
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.VERTICAL,false));
        // The adapter takes no data; it counts and binds straight from Main2Activity's static
        // lists, so it shows whatever they hold when it binds.
        categoryList.setAdapter(new NameAdapter());
        // Turns off nested scrolling so the list does not scroll on its own inside a scrolling
        // parent.
        ViewCompat.setNestedScrollingEnabled(categoryList,false);

        // The header shows the names held statically on Main2Activity, not values passed to this
        // fragment.
        jilha.setText(Main2Activity.districtName);
        tahsil.setText(Main2Activity.tahsilName);
        village.setText(Main2Activity.villageName);
        // A selectionLevel of 1 or 2 picks the khata or khasra label. Any other value, including 3,
        // shows the name label.
        if(Main2Activity.selectionLevel == 1)
            txtLabel.setText("5 :  खाता चुनें");
        else if(Main2Activity.selectionLevel == 2)
            txtLabel.setText("5 :  खसरा चुनें");
        else
            txtLabel.setText("5 :  नाम चुनें");
    }

    public name2Fragment(){

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement NameSelectListener; any other context throws ClassCastException
        // here.
        listener = (NameSelectListener) context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Holds no list of its own; row count and row content both come from Main2Activity's static
     * fields.
     */
    public class NameAdapter extends RecyclerView.Adapter<NameAdapter.NameItemHolder> {

        @Override
        public NameItemHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lay_item_detail, parent, false);
            return new NameItemHolder(view);
        }

        @Override
        public int getItemCount() {
            // This must read the same list that bindItem reads for the same selectionLevel. Otherwise
            // a row index can run past the end of the other list.
            if(Main2Activity.selectionLevel == 3)
                return Main2Activity.owners.size();
            else
                return Main2Activity.codes.size();
        }

        @Override
        public void onBindViewHolder(NameItemHolder holder, int position) {
            // Delegates to bindItem; position is the adapter position at bind time and is captured
            // by the click listener.
            bindItem(holder, position);
        }

        public void bindItem(final NameItemHolder holder, final int position) {

            // selectionLevel 3 rows come from owners. All other types read codes and the
            // matching index of labels.
            if(Main2Activity.selectionLevel == 3){
                // owners holds untyped elements, so each one is cast to owner; anything else
                // throws ClassCastException.
                owner ownerItem = (owner) Main2Activity.owners.get(position);

                // Example: name "Ram", relation name "पुत्र" and father "Shyam" give "Ram ( पुत्र
                // - " here and "Ram ( पुत्र - Shyam )" after the relative is appended.
                String title = ownerItem.getName()+" ( "+ownerItem.getRelationname()+" - ";
                String relativeName;
                // the first relation that is present is used, even when it is empty
                if(ownerItem.getFather() != null){
                    if(ownerItem.getFather().length() > 0){
                        relativeName = ownerItem.getFather();
                    }else{
                        relativeName = "";
                    }
                }else if(ownerItem.getHusband() != null){
                    if(ownerItem.getHusband().length() > 0){
                        relativeName = ownerItem.getHusband();
                    }else{
                        relativeName = "";
                    }
                }else if(ownerItem.getGuardian() != null && ownerItem.getGuardian().length() > 0){
                    relativeName = ownerItem.getGuardian();
                }else{
                    relativeName = "";
                }

                // A missing or empty relative shows as NA, for example "Ram ( पुत्र - NA )".
                if(relativeName.length() == 0){
                    relativeName = "NA";
                }
                if(title.length() == 0){
                    title = "NA";
                }
                title = title + relativeName +" )";
                holder.titleText.setText(title);
                // Shown numbering is 1-based, so position 0 displays "1) ".
                holder.indexText.setText((position+1)+") ");

                // Starts with the primary khata and a trailing ", ", so the string always ends in
                // two characters that are trimmed later.
                String khata = "खाता : #"+ownerItem.getKhata()+", ";
                for (int j = 0; j < ownerItem.getMoreKhata().size(); j++) {
                    try {
                        // Each getMoreKhata entry must be a JSON string with a "khata" key. An
                        // entry that fails to parse or lacks the key is skipped silently. Example:
                        // primary 12 and an extra {"khata":"34"} build "खाता : #12, #34, ".
                        JSONObject khataJson = new JSONObject((String) ownerItem.getMoreKhata().get(j));
                        khata = khata + "#"+khataJson.getString("khata")+", ";
                    } catch (JSONException e) {
                    }
                }
                // Drops the final ", ", so "खाता : #12, #34, " becomes "खाता : #12, #34".
                holder.detailText.setText(khata.substring(0, khata.length() - 2));
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // recordTitle is set before the callback so the host can read it while
                        // handling the tap; it takes the text this holder currently shows.
                        Main2Activity.recordTitle = holder.titleText.getText().toString();
                        // The name argument is always empty; the host gets only the row position.
                        listener.onSelect(position, "");
                    }
                });
            }else{
                // codes entries must be Strings; the cast throws otherwise.
                final String code = (String) Main2Activity.codes.get(position);
                if(Main2Activity.selectionLevel == 1)
                    holder.titleText.setText("खाता #"+code);
                else if(Main2Activity.selectionLevel == 2)
                    holder.titleText.setText("खसरा #"+code);
                else
                    holder.titleText.setText(code);

                if (Main2Activity.selectionLevel == 2) {
                    // labels needs an entry at every codes index. For type 2, that
                    // entry is shown as an area in hectares.
                    holder.detailText.setText("क्षेत्रफल - " + (String) Main2Activity.labels.get(position) + " हेक्टेयर");
                } else {
                    // For types other than 2 the labels entry is shown as-is and must be a
                    // CharSequence.
                    holder.detailText.setText((CharSequence) Main2Activity.labels.get(position));
                }
                // The 1-based index, as in the owner branch.
                holder.indexText.setText((position+1)+") ");
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Main2Activity.recordTitle = holder.titleText.getText().toString();
                        // The same callback as the owner branch, so the host tells the two apart
                        // only by selectionLevel.
                        listener.onSelect(position, "");
                    }
                });
            }
        }


        /**
         * Looks up the four views of lay_item_detail once per inflated row, so rebinding does not
         * search the view tree again.
         */
        public class NameItemHolder extends RecyclerView.ViewHolder {

            TextView titleText;
            TextView detailText;
            ConstraintLayout container;
            TextView indexText;


            public NameItemHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.titleText);
                detailText = (TextView) itemView.findViewById(R.id.detailText);
                container = (ConstraintLayout) itemView.findViewById(R.id.container);
                indexText = (TextView) itemView.findViewById(R.id.indexText);
            }
        }
    }
    /**
     * Implemented by the host; position is the tapped row's adapter position.
     */
    public interface NameSelectListener {
        /**
         * Both tap paths in this fragment pass an empty string as name.
         */
        void onSelect(int position, String name);
    }
}
