/*
 * Shows the district, tahsil and village names stored in Main3Activity above a plot-number box and
 * a search button. onAttach takes the host activity as SearchListener, onCreateView inflates and
 * binds the views, and onViewCreated fills the labels. A click on the bound button hands the typed
 * plot number to onSearchRequested, while empty input only shows a toast.
 */
package com.mobile.rjkhata.map;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.main.UiUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.rjkhata.R;

public class search2Fragment extends Fragment {


    @BindView(R.id.village)
    TextView village;
    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.jilha)
    TextView jilha;
    @BindView(R.id.edt_txt)
    EditText edtTxt;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.scroll)
    ScrollView scroll;


    private SearchListener listener;

    // Interface for communication with activity
    public interface SearchListener {
        void onSearchRequested(int position, String plotNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing on every resume means coming back to this screen starts with an empty
        // plot-number box.
        edtTxt.setText("");
        Main3Activity.lastFragmentName = "searchFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        jilha.setText(Main3Activity.districtName);
        tahsil.setText(Main3Activity.tahsilName);
        village.setText(Main3Activity.villageName);

        // setRawInputType brings up a numeric keyboard without installing a digit-only key
        // listener, so the text itself is not filtered to digits.
        edtTxt.setRawInputType(InputType.TYPE_CLASS_NUMBER);


    }

    /**
     * The cast below throws ClassCastException if the host activity does not implement
     * SearchListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ensure the activity implements the interface
        listener = (SearchListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search2, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    @OnClick(R.id.btnSearch)
    public void onClick() {

        // Any non-empty text passes, e.g. "12" leads to onSearchRequested(0, "12"); the position
        // argument is always 0 here.
        if (edtTxt.getText().toString().length() > 0)
            listener.onSearchRequested(0, edtTxt.getText().toString());
        else
            UiUtils.showToast(edtTxt.getContext(), "Please Enter Plot Number ...");

    }


}
