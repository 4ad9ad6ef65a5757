/*
 * Presents a full-screen product picker limited to the user's department and, on Done, fills the
 * chosen product's name, type, quantity and id into cells 10, 11, 12 and 14 of one forecast table
 * row. Typing in the search field calls makeList, which builds a fresh adapter over the matching
 * department products. Checkbox events are forwarded to misListener. handleDoneButton shifts the
 * row's trade cell 25 by the quantity change, totals cell 25 across tableD and updates the AAAHV
 * summary cells of componentAAAHVTableRow. The rows and table passed to the constructor are edited
 * in place.
 */
package com.zentadex.Forcast;

import android.annotation.SuppressLint;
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
public class MedicineItemDialogForForcastB3 extends DialogFragment {

    /**
     * Caller's complete product list; Done searches it by product id to find price data for the
     * selection.
     */
    private List<ProductBean> productList = new ArrayList<>();

    private MedicineItemSelectionListener misListener;
    private boolean isWithAmount;
    /**
     * Id and name pairs of the selected products, shared with each adapter built here; Done does
     * nothing while it is empty.
     */
    private List<KeyValuePair<Long, String>> selectedMedicineList;
    private Spinner selectOption;
    private EditText autoCompleteField;
    MedicineItemForForcastAdapter medItemAdapter;
    private LinearLayout outerLayout;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Subset of productList in the department stored in SharedPrefManager; the search always
     * narrows this subset.
     */
    List<ProductBean> deptTypeWiseProductList = new ArrayList<>();
    private int tag;
    /**
     * Table row that receives the selection; cells are reached by their child position.
     */
    private TableRow taleRowForTableD;
    private String sType;
    private Double boxRx;
    private TableLayout tableD;

    /**
     * Handed to each adapter; the B2 dialog uses 2 here.
     */
    Integer tabNo=3;

    /**
     * Row holding the AAAHV figures: cells 1 and 9 are inputs (CBC visits, qualifying patients),
     * and cells 3, 5 and 7 are outputs (trade total, percent, InTk).
     */
    private TableRow componentAAAHVTableRow;

    Context context;

    public MedicineItemDialogForForcastB3() {
        // Used by the framework when it re-creates the fragment; no listener or lists are set.
    }

    @SuppressLint("ValidFragment")
    public MedicineItemDialogForForcastB3(MedicineItemSelectionListener misListener, boolean isWithAmount, List<ProductBean> productList, List<KeyValuePair<Long, String>> selectedMedicineList, int tTag, TableRow tTaleRowForTableD, String sType, Double boxRx, TableLayout tableD, TableRow componentAAAHVTRow, Context context) {

        this.misListener = misListener;
        this.productList = productList;
        this.isWithAmount = isWithAmount;
        this.selectedMedicineList = selectedMedicineList;
        // If the caller's list already has entries, a new empty list is used, so the dialog starts
        // unselected; an empty caller list is used as is and shared with the adapter.
        if (this.selectedMedicineList.size() > 0) {this.selectedMedicineList = new ArrayList<>();}
        this.tag = tTag;
        this.taleRowForTableD = tTaleRowForTableD;
        this.sType = sType;
        this.boxRx = boxRx;
        this.tableD = tableD;
        this.componentAAAHVTableRow = componentAAAHVTRow;
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Stand-alone content for the dialog window; DialogFragment later sets the view from
        // onCreateView as the content.
        RelativeLayout dummyLayout = new RelativeLayout(getActivity());
        dummyLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dummyLayout);
        // Together with the MATCH_PARENT layout, the dialog fills the screen on a white
        // background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        return dialog;
    }
    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        getDialog().setTitle("Medicine");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);

        autoCompleteField = (EditText) view.findViewById(R.id.test_edit);

        autoCompleteField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is re-filtered on each change, so the list shrinks while
                // typing and grows back when characters are deleted.
                makeList(autoCompleteField.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A Done click with no selection does nothing and leaves the dialog open.
                if (selectedMedicineList != null && selectedMedicineList.size() > 0) {

                    handleDoneButton();
                }
            }
        });

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handleCancelButton();
            }
        });

        ListView listView = (ListView) view.findViewById(R.id.listView);

        // Adds each product whose department type equals the stored one; equals is called on the
        // stored value, so products with a null type are skipped.
        for (ProductBean tProd: productList){
            if (SharedPrefManager.getInstance().getDepartmentType(context).equals(tProd.getDepartmentType())) {
                deptTypeWiseProductList.add(tProd);
            }
        }

        medItemAdapter = new MedicineItemForForcastAdapter(getActivity(), deptTypeWiseProductList, onMedicineItemCheckedListener, selectedMedicineList, tag, sType, boxRx, tabNo);

        listView.setAdapter(medItemAdapter);

        return view;
    }

    /**
     * A product matches when its name in upper case starts with the query in upper case, when a
     * space followed by the query appears in the name, or when its code starts with the query
     * exactly as typed. E.g. "AM" matches a code "AM10" but "am" does not match that code, though
     * it still matches names case-insensitively. An empty query keeps every product.
     */
    private void makeList(String str) {

        List<ProductBean> filteredList = new ArrayList<>();

        for (int i=0;i<deptTypeWiseProductList.size(); i++){
            ProductBean tProd = deptTypeWiseProductList.get(i);
            if (tProd.getName().toUpperCase().startsWith(str.toUpperCase()) || tProd.getName().toUpperCase().contains(" "+str.toUpperCase()) || tProd.getCode().startsWith(str)){
                filteredList.add(tProd);
            }
        }

        View dialogView = getView();

        ListView listView = (ListView) dialogView.findViewById(R.id.listView);

        listView.getTag();

        // The adapter is recreated per keystroke and stored in medItemAdapter, so later reads of
        // viewHolder and getItem use the visible list.
        medItemAdapter = new MedicineItemForForcastAdapter(getActivity(), filteredList, onMedicineItemCheckedListener, selectedMedicineList, tag, sType, boxRx, tabNo);

        listView.setAdapter(medItemAdapter);
    }

    private void handleDoneButton(){

        // Null quantity becomes "0" so it parses to zero below.
        medItemAdapter.viewHolder.etBoxValue = medItemAdapter.viewHolder.etBoxValue==null? "0": medItemAdapter.viewHolder.etBoxValue;
        ProductBean selectedProduct = null;

        // For each selected pair, the first product with a matching id stops the inner loop, but
        // later pairs overwrite selectedProduct, so the last pair's product is used.
        for (KeyValuePair<Long, String> kv: selectedMedicineList){
            for(ProductBean tProd: productList){
                if (kv.getKey().toString().equals(tProd.getProductId().toString())){
                    selectedProduct = tProd;
                    break;
                }
            }
        }

        ((TextView) taleRowForTableD.getChildAt(10)).setText(selectedMedicineList.get(0).getValue()); //product-name
        ((TextView) taleRowForTableD.getChildAt(11)).setText(medItemAdapter.viewHolder.comboBoxValue); //stype
        TextView tvQtyAAAHVDB=(TextView) taleRowForTableD.getChildAt(12);
        // Must be captured before the cell is overwritten with the new quantity; otherwise the old
        // and new trade would match and the trade would not move. Blank text is read as 0.
        Double previousQtyAAAHVDB=tvQtyAAAHVDB.getText() != null && tvQtyAAAHVDB.getText().length() > 0 ? 0+Double.parseDouble(tvQtyAAAHVDB.getText().toString()):0;
        tvQtyAAAHVDB.setText(medItemAdapter.viewHolder.etBoxValue); //qty
        ((TextView) taleRowForTableD.getChildAt(14)).setText(selectedProduct.getProductId().toString()); // product-id

        TextView tvTradeAAAHVDB=(TextView) taleRowForTableD.getChildAt(25); //trade
        Double qtyAAAHVDB = Double.valueOf(medItemAdapter.viewHolder.etBoxValue);
        TextView tvComsRateAAAHVDB = (TextView) taleRowForTableD.getChildAt(30); //comms
        // Cell 30 gives the commission percent; zero or negative means 100 is used, i.e. no
        // reduction.
        Double commsRateAAAHVDB = (tvComsRateAAAHVDB.getText() != null && Double.parseDouble(tvComsRateAAAHVDB.getText().toString()) > 0 ? Double.parseDouble(tvComsRateAAAHVDB.getText().toString()) : 100);

        // Unit price is TP times BoxRx, e.g. 12.5 * 4 = 50.
        Double tpAAAHVDB = selectedProduct.getTP()*selectedProduct.getBoxRx();
        Double oldTradeAAAHVDB = (previousQtyAAAHVDB * tpAAAHVDB) * commsRateAAAHVDB/100;
        // Example: quantity going from 3 to 1 at unit price 50 and commission 100 gives old trade
        // 150 and new trade 50.
        Double newTradeAAAHVDB = (qtyAAAHVDB * tpAAAHVDB) * commsRateAAAHVDB/100;



        Double previousTradeAAAHVDB = tvTradeAAAHVDB.getText() != null && tvTradeAAAHVDB.getText().length() > 0 ? Double.parseDouble(tvTradeAAAHVDB.getText().toString()) : 0D ;

        // The cell changes by the difference only: 150 becomes 150 + 50 - 150 = 50.00. Locale.US
        // formatting keeps a dot decimal separator that Double.parseDouble reads back in the
        // summing loop.
        tvTradeAAAHVDB.setText(String.format(Locale.US, "%.2f", previousTradeAAAHVDB + newTradeAAAHVDB - oldTradeAAAHVDB));

        // update trade total
        Double totalAAAHVDB = 0D;

        // Totals cell 25 across all TableRow children of tableD, the just-edited row included;
        // blank cells are skipped. The rounded result is written to summary cell 3.
        for (int i = 0; i < tableD.getChildCount(); i++){
            View viewAAAHVDB = tableD.getChildAt(i);
            if (viewAAAHVDB != null && viewAAAHVDB instanceof TableRow) {
                TextView tvCellAAAHVDB = (TextView) (((TableRow) viewAAAHVDB).getChildAt(25));
                if (tvCellAAAHVDB.getText() != null && tvCellAAAHVDB.getText().length() > 0) {
                    Double tradeAmount = Double.parseDouble(tvCellAAAHVDB.getText().toString());
                    totalAAAHVDB += tradeAmount;
                }
            }
        }
        ((TextView) componentAAAHVTableRow.getChildAt(3)).setText(""+doubleToIntRound(totalAAAHVDB));

        // calculate AAAHV

        TextView tvCbcVisitAAAHVDB = (TextView) componentAAAHVTableRow.getChildAt(1);
        Double cbcVisitAAAHVDB = 0D;

        if(tvCbcVisitAAAHVDB != null && tvCbcVisitAAAHVDB.getText() != null && tvCbcVisitAAAHVDB.getText().toString().length() > 0 ){
            cbcVisitAAAHVDB = Double.parseDouble(tvCbcVisitAAAHVDB.getText().toString());
        }

        TextView tvQualfyPatientAAAHVDB = (TextView) componentAAAHVTableRow.getChildAt(9);
        Double qualfyPatientAAAHVDB = 0D ;
        if(tvQualfyPatientAAAHVDB != null && tvQualfyPatientAAAHVDB.getText() != null && tvQualfyPatientAAAHVDB.getText().toString().length() > 0){
            qualfyPatientAAAHVDB = Double.parseDouble(tvQualfyPatientAAAHVDB.getText().toString());
        }
        Double pPercentAAAHVDB =0D;
        // The division only happens when the CBC visit value is above 0; otherwise the percent is
        // shown as 0. E.g. total 300, qualifying 0 and visits 600 give 50.
        if(cbcVisitAAAHVDB > 0) {
            pPercentAAAHVDB = ((totalAAAHVDB + qualfyPatientAAAHVDB) / cbcVisitAAAHVDB) * 100;
        }
        ((TextView) componentAAAHVTableRow.getChildAt(5)).setText(""+doubleToIntRound(pPercentAAAHVDB)); // AAAHV % (CBC)

        // With the same numbers InTk is 300 - 600 + 0 = -300; negative results are written as they
        // are.
        Double aAAHVInTkAAAHVDB = totalAAAHVDB - cbcVisitAAAHVDB + qualfyPatientAAAHVDB;

        ((TextView) componentAAAHVTableRow.getChildAt(7)).setText(""+doubleToIntRound(aAAHVInTkAAAHVDB)); // AAAHV InTk (A)

        // Rows with 31 or fewer children return null here, so the "1" mark is only set when cell
        // 31 exists.
        TextView tvAutocheckAAAHVDB = (TextView) taleRowForTableD.getChildAt(31);
        if (tvAutocheckAAAHVDB != null) {
            tvAutocheckAAAHVDB.setText("1");
        }

        // Closes the soft keyboard against the dialog view's window before dismissing.
        InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        dismiss();
    }

    /**
     * Rounds to the nearest whole number with halves going up, e.g. 7.5 gives 8 and -7.5 gives -7;
     * a null input yields 0.
     */
    private static Long doubleToIntRound(Double val){
        if(val == null){val = 0D;}
        Long bVInt = Math.round(val);
        return bVInt;
    }

    private void handleCancelButton(){

        InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        dismiss();
    }

    /**
     * On uncheck the listener always hears medicineUnselected for the item at that position. On
     * check it hears medicineSelected only when the dialog was opened without amounts. The amount
     * argument is always 0.
     */
    MedicineItemForForcastAdapter.OnMedicineItemCheckedListener onMedicineItemCheckedListener = new MedicineItemForForcastAdapter.OnMedicineItemCheckedListener() {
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

    private static class ViewHolder {
        private CheckBox checkBox;
        private Spinner dropDownSpinner;
    }
}
