/*
 * Lists the products of the user's department in a full-screen dialog, narrows the list as the
 * user types, and on Done writes the chosen product and box count into one row of a forecast table
 * and recalculates that table's summary figures. The constructor supplies the full product list,
 * the row being edited, the whole table and a summary row. One selected-entries list is passed to
 * every list adapter built here. Each keystroke builds a new adapter over the matching products,
 * and Done reads that adapter's view holder for the entered box value and chosen option. Done
 * writes cells 15, 16, 17, 19, 25 and 31 of the row, sums cell 25 over all rows, and fills cells
 * 3, 5 and 7 of the summary row.
 */
package com.zentadex.Forcast;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("ValidFragment")

public class MedicineItemDialogForForcastB4 extends DialogFragment {

    private LinearLayout outerLayout;
    private EditText autoCompleteField;

    private Spinner selectOption;
    private ArrayAdapter<String> arrayAdapter;

    MedicineItemForForcastAdapter medItemAdapter;
    /**
     * Full product list from the caller; Done looks up the selected product here, not in the
     * department-filtered list, to get its price and box factor.
     */
    private List<ProductBean> productList = new ArrayList<ProductBean>();
    /**
     * Products whose department type equals the one stored in preferences; filled in onCreateView
     * and used as the source for every search.
     */
    List<ProductBean> deptTypeWiseProductList = new ArrayList<ProductBean>();

    private MedicineItemSelectionListener misListener;
    /**
     * The same instance goes to each adapter, so it outlives every rebuild of the list while
     * searching; Done needs it non-empty and reads its first entry's text.
     */
    private List<KeyValuePair<Long, String>> selectedMedicineList;
    private boolean isWithAmount;
    private int tag;
    /**
     * Row being edited; handleDoneButton reads and writes its children by index, so those
     * positions must match the row's layout.
     */
    private TableRow taleRowForTableD;
    private String sType;
    private Double boxRx;
    /**
     * Whole table scanned on Done to total cell 25 of every row; the summary row receives the
     * totals.
     */
    private TableLayout tableD;
    private TableRow componentAAAHVTableRow;
    Context context;
    /**
     * Passed unchanged to every adapter this dialog creates.
     */
    Integer tabNo = 4;

    public MedicineItemDialogForForcastB4() {
        // Used by the framework when it re-creates the fragment; no listener or lists are set.
    }

    @SuppressLint("ValidFragment")
    public MedicineItemDialogForForcastB4(
            MedicineItemSelectionListener misListener, boolean isWithAmount,
            List<ProductBean> productList,
            List<KeyValuePair<Long, String>> alSelectedMedicine, int tag,
            TableRow taleRowForTableD, String sType, Double boxRx,
            TableLayout tableD, TableRow componentAAAHVTableRow,
            Context context) {
        this.misListener = misListener;
        this.productList = productList;
        this.isWithAmount = isWithAmount;
        this.selectedMedicineList = alSelectedMedicine;
        // A caller list that already has entries is replaced by a new empty one; only an empty
        // caller list is kept and shared.
        if (this.selectedMedicineList.size() > 0) {
            this.selectedMedicineList = new ArrayList<KeyValuePair<Long, String>>();
        }
        this.tag = tag;
        this.taleRowForTableD = taleRowForTableD;
        this.sType = sType;
        this.boxRx = boxRx;
        this.tableD = tableD;
        this.componentAAAHVTableRow = componentAAAHVTableRow;
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Placeholder content only; DialogFragment puts the view from onCreateView into the
        // dialog, while the white background and full-window size set here stay in effect.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // creating the fullscreen dialog
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.WHITE));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        getDialog().setTitle("Medicine");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_medicine_item, container,
                false);

        autoCompleteField = (EditText) view.findViewById(R.id.test_edit);

        autoCompleteField.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Each change re-filters the whole department list, so deleting characters widens
                // the results again instead of narrowing the previous ones.
                makeList(autoCompleteField.getText().toString());

            }

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }

        });

        view.findViewById(R.id.done_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With nothing selected Done does nothing, so handleDoneButton never reads
                        // the first entry of an empty list.
                        if (selectedMedicineList != null
                                && selectedMedicineList.size() > 0) {
                            handleDoneButton();
                        }

                    }
                });

        view.findViewById(R.id.cancel_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleCancelButton();
                    }
                });

        ListView lv = (ListView) view.findViewById(R.id.listView);

        for (ProductBean pb : productList) {
            // The preference value is compared against each product's type; products with a null
            // or different type are left out.
            if(SharedPrefManager.getInstance().getDepartmentType(context).equals(pb.getDepartmentType())){
                deptTypeWiseProductList.add(pb);
            }
        }

        medItemAdapter = new MedicineItemForForcastAdapter(getActivity(),
                deptTypeWiseProductList, onMedicineItemCheckedListener,
                selectedMedicineList, tag, sType, boxRx, tabNo);

        lv.setAdapter(medItemAdapter);

        return view;
    }

    private void makeList(String searchString) {

        List<ProductBean> productFilterBeans = new ArrayList<ProductBean>();

        // A product matches if its upper-cased name starts with the query, if a later word in the
        // name starts with it (a space precedes it), or if its code starts with it
        // case-sensitively. "PARA" keeps "Paracetamol" and "Tab Paracetamol" but not "Xparam"; an
        // empty query keeps every product.
        for (int i = 0; i < deptTypeWiseProductList.size(); i++) {

            ProductBean PBeans = deptTypeWiseProductList.get(i);

            if ((PBeans.getName().toUpperCase()
                    .startsWith(searchString.toUpperCase()))
                    || ((PBeans.getName().toUpperCase()
                    .contains(" " + searchString.toUpperCase()))
                    || (PBeans.getCode().startsWith(searchString)))) {
                productFilterBeans.add(PBeans);
            }

        }
        ListView lv = (ListView) getView().findViewById(R.id.listView);
        lv.getTag();

        // medItemAdapter is replaced here, so check positions and the view holder Done reads refer
        // to the newest filtered list.
        medItemAdapter = new MedicineItemForForcastAdapter(getActivity(),
                productFilterBeans, onMedicineItemCheckedListener,
                selectedMedicineList, tag, sType, boxRx,tabNo);
        lv.setAdapter(medItemAdapter);
    }

    MedicineItemForForcastAdapter.OnMedicineItemCheckedListener onMedicineItemCheckedListener = new MedicineItemForForcastAdapter.OnMedicineItemCheckedListener() {

        @Override
        public void onMedicineItemSelected(int position, boolean isChecked) {
            // Unchecking reports the product with amount 0; checking reports it only when the
            // dialog was built without amounts.
            if (!isChecked) {
                misListener.medicineUnselected(medItemAdapter.getItem(position),
                        0);
            } else {
                if (!isWithAmount) {
                    misListener.medicineSelected(medItemAdapter.getItem(position),
                            0);
                }
            }

        }

    };

    private void handleDoneButton() {
		// A missing box value is stored back as "0" so the parsing and refund arithmetic below get
		// a number.
		medItemAdapter.viewHolder.etBoxValue= (medItemAdapter.viewHolder.etBoxValue==null)?"0":medItemAdapter.viewHolder.etBoxValue;
        // loop to find the selected medicine
        ProductBean selectedMItem = null;
        // Ids are compared as strings. The break stops only the product scan for one entry, so
        // with several entries the last one with a match decides selectedMItem.
        for (KeyValuePair<Long, String> skvp : selectedMedicineList) {
            for (ProductBean mi : productList) {
                if (skvp.getKey().toString()
                        .equals(mi.getProductId().toString())) {
                    selectedMItem = mi;
                    break;
                }
            }
        }

         /*If component is change --> text will be overwrite of the component id*/
        /*If product is change --> text will be overwrite of the product id*/
        ((TextView) taleRowForTableD.getChildAt(15)).setText(selectedMedicineList.get(0).getValue());
        ((TextView) taleRowForTableD.getChildAt(16)).setText(medItemAdapter.viewHolder.comboBoxValue);

        /*Deduct the older value from AAAH and add the New value */
        TextView oldAAAH = (TextView) taleRowForTableD.getChildAt(17);
        // Cells 15 and 16 now hold the first entry's text and the chosen option. Cell 17's old box
        // count is parsed before being overwritten so its refund can be taken off below; empty
        // counts as 0.
        Double oldAAAHValue = Double.valueOf(0);
        if (oldAAAH.getText() != null && oldAAAH.getText().length() > 0) {
            oldAAAHValue = Double.parseDouble(oldAAAH.getText().toString());
        }
        oldAAAH.setText(medItemAdapter.viewHolder.etBoxValue);

        ((TextView) taleRowForTableD.getChildAt(19)).setText(selectedMItem.getProductId().toString()); //product id
        // Cell 25 holds the row's running refund amount and is adjusted rather than recomputed.
        TextView prodName = (TextView) taleRowForTableD.getChildAt(25);

        Double dnewbox = Double.valueOf(medItemAdapter.viewHolder.etBoxValue);	//new box value
        TextView prodPercent = (TextView) taleRowForTableD.getChildAt(30);	//product percentage
        // Percentage defaults to 100; the cell's value replaces it only when it parses above zero.
        Double productPercent = Double.valueOf(100);
        if (prodPercent.getText() != null) {
            if (Double.parseDouble(prodPercent.getText().toString()) > 0) {
                productPercent = Double.parseDouble(prodPercent.getText().toString());
            }
        }

        Double TP = selectedMItem.getTP();
        // The product's own box factor is used here, not the boxRx field given to the adapter.
        Double boxRx = selectedMItem.getBoxRx();

        /*get image refund TK based on the following formula: (old AAAH)*(TP*Box Rx)*(percentage/100)*/
        Double getImageRefund = ((TP*boxRx)*oldAAAHValue) * (productPercent/100);
        // The cell moves by the difference between new and old refunds: with TP 10, box factor 2,
        // old count 3, new count 5 and 50 percent, the old refund is 30, the new is 50, and a cell
        // holding 100.00 becomes 120.00.
        Double minusImageRefund = ((TP*boxRx)*dnewbox) * (productPercent/100);
        Double img_ref_tk = 0d;
        if (prodName.getText() != null && prodName.getText().length() > 0) {
            img_ref_tk = Double.parseDouble(prodName.getText().toString());
        }

        /*After components or product change  inserting IMAGE REFUND_TK value*/
        prodName.setText(String.format(Locale.US, "%.2f", img_ref_tk + minusImageRefund - getImageRefund));


        // Rebuilt from cell 25 of every TableRow in the table, including the one just edited;
        // empty cells and non-row children are skipped.
        Double totalImgRefund = 0d;
        int count = tableD.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = tableD.getChildAt(i);
            if (v != null) {
                if ((v instanceof TableRow)) {
                    TableRow tableRow = (TableRow) v;
                    prodName = (TextView) tableRow.getChildAt(25);
                    if (prodName.getText() != null && prodName.getText().length() > 0) {
                        Double prodTotal = Double.parseDouble(prodName.getText().toString());
                        totalImgRefund += prodTotal;
                    }
                }
            }
        }
        ((TextView) componentAAAHVTableRow.getChildAt(3)).setText((doubleToIntRound(totalImgRefund)+""));  /*Set Total Image Refund*/

        // Cell 1 of the summary row is the base the totals are measured against; missing or empty
        // counts as 0.
        TextView ctable = (TextView) componentAAAHVTableRow.getChildAt(1);
        Double parsedCTable = 0d;
        if (ctable != null && ctable.getText() != null) {
            if (ctable.getText().toString().length() > 0) {
                parsedCTable = Double.parseDouble(ctable.getText().toString());
            }
        }

        // Cell 9 holds an extra amount added to the refund total in both figures below.
        TextView totalImagePlus = (TextView) componentAAAHVTableRow.getChildAt(9);
        Double totalPlus_tk = 0d;
        if (totalImagePlus != null && totalImagePlus.getText() != null) {
            if (totalImagePlus.getText().toString().length() > 0) {
                totalPlus_tk = Double.parseDouble(totalImagePlus.getText().toString());
            }
        }

        Double ImageR_PER = 0d;
        // A base of zero or less leaves the percentage at 0 and avoids dividing by zero; total
        // 120, extra 30 and base 300 give 50.
        if (parsedCTable > 0) {
            ImageR_PER  = (totalImgRefund + totalPlus_tk)/parsedCTable*100;  /*Set Total Image Refund % */
        }
        ((TextView) componentAAAHVTableRow.getChildAt(5)).setText(doubleToIntRound(ImageR_PER)+"");  /*Set Total Image Refund % */
        // Demand is total plus extra minus base: 120 + 30 - 300 = -150.
        Double result_demand = (totalImgRefund-parsedCTable+totalPlus_tk);
        ((TextView) componentAAAHVTableRow.getChildAt(7)).setText(doubleToIntRound(result_demand)+""); /*Set Total demand for stock */

        // Cell 31 is set to "1" to flag that this row was changed through the dialog.
        TextView myCheckBox = (TextView) taleRowForTableD.getChildAt(31);
        if (myCheckBox != null) {
            myCheckBox.setText("1");
        }


        // hide the soft keyboard programmatically
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the dialog view's token before dismissing, while that view
        // still exists.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        dismiss();
    }
    /**
     * Null becomes 0; Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5
     * gives -2, returned as a Long for the text cells.
     */
    private static Long doubleToIntRound(Double value){
        if (value == null) value = 0.0d;
        return Math.round(value);
    }

    /**
     * Closes without touching the table or the selection listener.
     */
    private void handleCancelButton() {
        // hide the soft key board programmatically
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        dismiss();
    }



    private static class ViewHolder {
        private Spinner dropDownSpinner;
        private CheckBox checkBox;

    }
}
