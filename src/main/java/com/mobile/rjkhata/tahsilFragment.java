/*
 * Lists the tahsil options held in MainActivity.tahsilOptions under a header showing
 * MainActivity.selectedDistrict, with one spacer row in the list. Tapping an option writes its
 * name to MainActivity.selectedTahsil and then reports its zero-based index, as a string, to the
 * host through CategorySelectListener. The fragment reads these shared static fields when its view
 * is created and when rows are bound, so they must be filled before it is shown.
 */
package com.mobile.rjkhata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class tahsilFragment extends Fragment {

    Context context;

    @BindView(R.id.category_list)
    RecyclerView categoryList;

    @BindView(R.id.jilha)
    TextView jilha;
    int selectedIndex=0;


    /**
     * The host activity, cast in onAttach and cleared in onDetach.
     */
    private CategorySelectListener listener;

    /**
     * Implemented by the host activity; receives the chosen option's index as a decimal string.
     */
    public interface CategorySelectListener {
        void onPositionSelected(String position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement CategorySelectListener, or this cast throws
        // ClassCastException at attach time.
        listener = (CategorySelectListener) context;
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_categories, container, false);
        // ButterKnife fills categoryList and jilha from the inflated layout, and onViewCreated
        // then uses them.
        ButterKnife.bind(this, layout);
        selectedIndex=0;
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManagerWrapper(view.getContext(), RecyclerView.VERTICAL, false));
        categoryList.setAdapter(new CategoryAdapter());
        jilha.setText(MainActivity.selectedDistrict);



    }

    @Override
    public void onDetach() {
        super.onDetach();
        context=null;
        listener=null;
    }


    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // The extra position is the spacer row: with 4 options, positions 0 to 3 are options
            // and 4 is the spacer.
            return MainActivity.tahsilOptions.size() +1;
        }

        // Type 1 is the spacer row: at position 10, or after the last option when there are fewer
        @Override
        public int getItemViewType(int position) {
            if (position==10)
                return 1;
            else if(position==MainActivity.tahsilOptions.size()&&position<10)
                return 1;
            else
                return 0;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == 1) {
                View spacerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_spacer_article, parent, false);
                holder = new CategorySpacerViewHolder(spacerView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
                holder = new CategoryViewHolder(itemView);
            }
            return holder;
        }



        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if(getItemViewType(position)==1) {
                // Every spacer bind hides right_layout, recycled holders included.
                CategorySpacerViewHolder spacer = (CategorySpacerViewHolder) holder;
                spacer.spacerLayout.setVisibility(View.GONE);

            }
            else {
                // Positions after the spacer at 10 step back by one: with 15 options, position 12
                // reads option 11 and is numbered "12) ".
                int pos = position;
                if (position > 10)
                    pos = position - 1;

                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

                final String name = MainActivity.tahsilOptions.get(pos).getName();

                categoryViewHolder.titleText.setText(name);
                // Numbering is one-based and follows the option index, so the spacer never takes a
                // number.
                categoryViewHolder.numberText.setText((pos + 1) + ") ");

                final  int index = pos;

                categoryViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shared selection is updated before the listener runs, so the host
                        // can read MainActivity.selectedTahsil in its callback.
                        MainActivity.selectedTahsil=name;

                            listener.onPositionSelected(index + "");

                    }
                });
            }
        }


        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            TextView titleText;
            ConstraintLayout itemLayout;
            TextView numberText;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.title_text);
                itemLayout = itemView.findViewById(R.id.category_layout);
                numberText = itemView.findViewById(R.id.number_text);

            }
        }

        public class CategorySpacerViewHolder extends RecyclerView.ViewHolder {
            LinearLayout spacerLayout;

            CategorySpacerViewHolder(View itemView) {
                super(itemView);
                // The adapter hides this view on every spacer bind.
                spacerLayout = itemView.findViewById(R.id.right_layout);

            }
        }
    }
}
