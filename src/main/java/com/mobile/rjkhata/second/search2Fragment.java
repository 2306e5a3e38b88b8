/*
 * Lets the user choose one of three search types with radio buttons and sends the choice to the
 * host activity. Each radio's check listener stores 1, 2 or 3 in selectedRadio. The search button
 * forwards that value through SearchListener.onSearch only once a radio has been checked. The
 * header shows the district, tahsil and village names held statically by Main2Activity.
 */
package com.mobile.rjkhata.second;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.rjkhata.R;

public class search2Fragment extends Fragment {
    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.jilha)
    TextView jilha;
    @BindView(R.id.village)
    TextView village;

    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;

    @BindView(R.id.radioGrpMain)
    RadioGroup radioGrpMain;
    /**
     * Starts at 0, the Java default, meaning nothing chosen; only the radio check listeners change
     * it.
     */
    int selectedRadio;
    @BindView(R.id.btnSearch)
    Button btnSearch;

    @BindView(R.id.scroll)
    ScrollView scroll;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_search2, container, false);
        ButterKnife.bind(this,v);
        return v;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen as current in Main2Activity's shared static field on every resume.
        Main2Activity.currentFragment = "searchFragment";
    }
    public search2Fragment(){

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SearchListener, or this cast throws ClassCastException.
        listener = (SearchListener) context;
    }
    @OnClick(R.id.btnSearch)
    public void onClick(){
        // With no radio checked selectedRadio is still 0, so the tap does nothing. The name
        // argument is always empty.
        if(selectedRadio == 1 || selectedRadio == 2 || selectedRadio == 3){
            listener.onSearch(selectedRadio, "");
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        jilha.setText(Main2Activity.districtName);
        tahsil.setText(Main2Activity.tahsilName);
        village.setText(Main2Activity.villageName);

        // Only the checked event writes and unchecking is ignored, so selectedRadio holds the
        // number of the radio checked last.
        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    selectedRadio = 1;
                }
            }
        });
        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    selectedRadio = 2;
                }
            }
        });
        radio3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    selectedRadio = 3;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Set in onAttach and used by onClick when the search button is tapped.
     */
    private SearchListener listener;

    public interface SearchListener {
        void onSearch(int type , String name);
    }

}
