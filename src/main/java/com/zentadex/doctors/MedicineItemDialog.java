/*
 * Shows a searchable full-screen list of products with checkboxes and reports each check or
 * uncheck to a MedicineItemSelectionListener as it happens. Typing in the search field rebuilds
 * the adapter over the products whose name or code matches. Each rebuild gets the same
 * selectedMedicineList reference, so when that list is non-null, choices survive filtering. Done
 * and Cancel both just close the dialog and hide the keyboard. Selections are reported live, so
 * Cancel does not undo them.
 */
package com.zentadex.doctors;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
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
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class MedicineItemDialog extends DialogFragment {

    private EditText autoCompleteField;

    MedicineItemAdapter medItemAdapter;

    private List<ProductBean> productList = new ArrayList<ProductBean>();

    private MedicineItemSelectionListener misListener;

    private boolean isWithAmount;

    private List<KeyValuePair<Long, String>> selectedMedicineList;

    /**
     * Unchecking always reports medicineUnselected with quantity 0. Checking reports
     * medicineSelected with quantity 0 only when isWithAmount is false, and reports nothing
     * otherwise. The position is read from the current adapter, which is the filtered one after a
     * search.
     */
    MedicineItemAdapter.OnMedicineItemCheckedListener onMedicineItemCheckedListener = new MedicineItemAdapter.OnMedicineItemCheckedListener() {
        @Override
        public void onMedicineItemSelected(int position, boolean isChecked) {
            if (!isChecked) {
                misListener.medicineUnselected(medItemAdapter.getItem(position), 0);
            } else {
                if (!isWithAmount) {
                    misListener.medicineSelected(medItemAdapter.getItem(position), 0);
                }
            }

        }
    };

    public MedicineItemDialog() {
        // Used by the framework when it re-creates the fragment; no listener or lists are set.
    }

    public MedicineItemDialog(MedicineItemSelectionListener misListener, boolean isWithAmount, List<ProductBean> productList, List<KeyValuePair<Long, String>> selectedMedicineList) {
        this.misListener = misListener;
        this.productList = productList;
        this.isWithAmount = isWithAmount;
        this.selectedMedicineList = selectedMedicineList;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a titleless, white, full-screen dialog; the empty layout set here is replaced by
        // the view from onCreateView when super.onActivityCreated installs it.
        RelativeLayout ll = new RelativeLayout(getActivity());
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ll);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a listener there is nowhere to report selections, so the dialog closes before
        // wiring any buttons, as happens after the no-argument constructor.
        if (misListener == null) {
            dismiss();
            return;
        }
        getDialog().setTitle("Medicine");
        getView().findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleDoneButton();
            }

        });

        getView().findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleCancelButton();
            }

        });
        populateUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_medicine_item, container, false);
        autoCompleteField = (EditText) v.findViewById(R.id.test_edit);
        // Refilters on every keystroke using the whole current text, not just the changed part.
        autoCompleteField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                makeList(autoCompleteField.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        return v;
    }

    /**
     * Populates UI elements of the view
     */
    private void populateUI() {
        ListView listView = (ListView) getView().findViewById(R.id.listView);
        // The adapter shares selectedMedicineList with the caller, so products already picked show
        // as checked on first display.
        medItemAdapter = new MedicineItemAdapter(getActivity(), productList, onMedicineItemCheckedListener, selectedMedicineList);
        listView.setAdapter(medItemAdapter);

    }

    // lets filter
    private void makeList(String s) {
        List<ProductBean> suggestBrands = new ArrayList<ProductBean>();
        for (int x = 0; x < productList.size(); x++) {
            ProductBean temp = productList.get(x);
            // A product matches when its upper-cased name starts with the query or has a word
            // starting with it, or when its code starts with the query case-sensitively. For the
            // query "am", "Amoxil" and "Co Amox" match by name, but the code "AM12" matches only
            // "AM". An empty query matches every product.
            if (temp.getName().toUpperCase().startsWith(s.toUpperCase()) || temp.getName().toUpperCase().contains(" " + s.toUpperCase())
                    || temp.getCode().startsWith(s)) {
                suggestBrands.add(temp);
            }
        }
        ListView listView = (ListView) getView().findViewById(R.id.listView);
        medItemAdapter = new MedicineItemAdapter(getActivity(), suggestBrands, onMedicineItemCheckedListener, selectedMedicineList);
        listView.setAdapter(medItemAdapter);

    }

    private void handleDoneButton() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        dismiss();

    }

    private void handleCancelButton() {
        dismiss();
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }
}
