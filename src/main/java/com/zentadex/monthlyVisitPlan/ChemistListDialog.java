/*
 * Full-screen dialog for picking chemists from a list that can be filtered by typing. newInstance
 * stores the lists, quarter type and flag in the arguments, and onCreateDialog reads them into
 * fields before onCreateView builds the adapter over them. Each keystroke builds a new adapter
 * over the matching chemists but keeps the same selected list, so ticks survive filtering. Done
 * passes the selected list to the hosting CreateMonthlyVisitPlanActivity; Cancel only closes.
 */
package com.zentadex.monthlyVisitPlan;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.utils.TourPlanQuarterType;

import java.util.ArrayList;
import java.util.List;

public class ChemistListDialog extends DialogFragment {

    private EditText autoCompleteField;
    private ArrayList<ChemistBean> allChemistList;
    private ArrayList<ChemistBean> selectedChemistList;
    private int tag;
    private TourPlanQuarterType quarterType;
    private ChemistListAdapter chemistListAdapter;

    /**
     * flag is stored under the "tag" key and comes back as the tag field. The lists travel as
     * ArrayList, which is Serializable.
     */
    public static ChemistListDialog newInstance(ArrayList<ChemistBean> allChemistList, TourPlanQuarterType quarterType, ArrayList<ChemistBean> selectedChemistList,int flag) {

        ChemistListDialog chemistListDialog = new ChemistListDialog();
        Bundle bdl = new Bundle();
        bdl.putInt("tag", flag);
        bdl.putSerializable("quarterType", quarterType);
        bdl.putSerializable("allChemistList", (java.io.Serializable) allChemistList);
        bdl.putSerializable("selectedChemistList", (java.io.Serializable) selectedChemistList);
        chemistListDialog.setArguments(bdl);
        return chemistListDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This empty layout only fills the dialog until the fragment's own view from onCreateView
        // is attached.
        RelativeLayout top = new RelativeLayout(getActivity());
        top.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Bundle bunlde = getArguments();
        // Arguments are read here because onCreateDialog runs before onCreateView, so the fields
        // are ready when the adapter is built.
        if (bunlde != null) {
            tag = bunlde.getInt("tag");
            quarterType = (TourPlanQuarterType) bunlde.getSerializable("quarterType");
            allChemistList = (ArrayList<ChemistBean>) bunlde.getSerializable("allChemistList");
            selectedChemistList = (ArrayList<ChemistBean>) bunlde.getSerializable("selectedChemistList");

        }

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(top);

        // A white background and MATCH_PARENT size make the dialog cover the whole screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setTitle("Medicine");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_medicine_item, container, false);
        autoCompleteField = (EditText) v.findViewById(R.id.test_edit);
        autoCompleteField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every change refilters from the full chemist list rather than from the previous
                // result.
                makeList(autoCompleteField.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        v.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoneButton();

            }
        });

        v.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCancelButton();
            }
        });

        ListView autoCompleteListView = (ListView) v.findViewById(R.id.listView);
        // The first adapter shows all chemists. The selected list passed here is the same object
        // later passed to updateMonthlyChemistList.
        chemistListAdapter = new ChemistListAdapter(getActivity(), allChemistList, selectedChemistList, quarterType, tag);
        autoCompleteListView.setAdapter(chemistListAdapter);
        return v;
    }

    /**
     * Case-insensitive substring match on the name. For example, "ph" matches "Pharma Plus", and
     * an empty string matches every chemist because contains("") is true. Every name must be
     * non-null.
     */
    private void makeList(String title) {
        List<ChemistBean> dummyList = new ArrayList<>();
        for (int i = 0; i < allChemistList.size(); i++) {
            ChemistBean allListBean = allChemistList.get(i);
            String listObject = allListBean.getName();
            if (listObject.toUpperCase().contains(title.toUpperCase())) {
                dummyList.add(allListBean);
            }
        }

        // A fresh adapter replaces the old one, but it shares selectedChemistList, so earlier
        // ticks still show as checked.
        ListView autoCompleteListView=(ListView)getView().findViewById(R.id.listView);
        chemistListAdapter = new ChemistListAdapter(getActivity(), dummyList, selectedChemistList, quarterType, tag);
        autoCompleteListView.setAdapter(chemistListAdapter);
    }

    /**
     * The host activity must be a CreateMonthlyVisitPlanActivity, or this cast throws
     * ClassCastException. It receives the same list, quarter type and tag this dialog was opened
     * with.
     */
    private void handleDoneButton() {
        ((CreateMonthlyVisitPlanActivity) getActivity()).updateMonthlyChemistList(selectedChemistList, quarterType, tag);
        getDialog().dismiss();
        dismiss();
        // The soft keyboard is hidden using the fragment view's window token after the dialog
        // closes.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Closes without calling updateMonthlyChemistList, so the host activity is not told about any
     * changes.
     */
    private void handleCancelButton() {
        getDialog().dismiss();
        dismiss();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

}
