/*
 * A full-screen dialog lets the user pick a product for one row of a forecast table and then
 * recomputes that row and the summary totals. onCreateView keeps only the products whose
 * department type matches the saved one and shows them through MedicineItemForForcastAdapter.
 * Typing rebuilds the adapter over a filtered subset. Checking or unchecking a row calls the
 * selection listener. On Done, handleDoneButton writes the product, unit, quantity and id into the
 * row. It then swaps the row's old value for the new one and adds up every row's value into the
 * summary row. The summary row gets the total, the progress percentage and the excess.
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
public class MedicineItemDialogForForcast extends DialogFragment {


	private Spinner selectOption;
	private EditText autoCompleteField;
	private LinearLayout outerLayout;
	private ArrayAdapter<String> arrayAdapter;
	List<ProductBean> productList1;
	/**
	 * Receives a select or unselect call each time a row's checkbox changes.
	 */
	private MedicineItemSelectionListener misListener;
	/**
	 * When true, checking a row does not call medicineSelected.
	 */
	private boolean isWithAmount;
	private List<ProductBean> productList = new ArrayList<ProductBean>();
	/**
	 * Product ids picked so far, shared with each adapter this dialog creates; Done acts only when
	 * it holds entries.
	 */
	private List<KeyValuePair<Long, String>> selectedMedicineList;
	private int tag;
	private TableRow taleRowForTableD;
	private String sType;
	private Double boxRx;
	/**
	 * The table whose rows are all summed into the summary row after each Done.
	 */
	private TableLayout tableD;
	/**
	 * The summary row: cell 1 holds the base plan and cell 9 other income, and cells 3, 5 and 7
	 * receive the total, progress and excess.
	 */
	private TableRow componentAAAHVTableRow;
	Context context;

	public MedicineItemDialogForForcast() {
		// Used by the framework when it re-creates the fragment; no listener or lists are set.
	}

	@SuppressLint("ValidFragment")
	public MedicineItemDialogForForcast(MedicineItemSelectionListener misListener, boolean isWithAmount, List<ProductBean> productList,List<KeyValuePair<Long,String>> selectedMedicineList , 
			int tag, TableRow taleRowForTableD, String sType, Double boxRx, TableLayout tableD,TableRow componentAAAHVTableRow,Context context) {
		super();
		this.misListener = misListener;
		this.productList = productList;
		this.isWithAmount = isWithAmount;
		this.selectedMedicineList = selectedMedicineList ;
		// If the caller's list already has entries, a new empty list is used; otherwise the
		// caller's empty list itself is kept and shared.
		if(selectedMedicineList.size() >0)
		{
			this.selectedMedicineList = new ArrayList<KeyValuePair<Long,String>>();
		}
		this.tag = tag;
		this.taleRowForTableD = taleRowForTableD;
		this.sType = sType;
		this.boxRx = boxRx;
		this.tableD = tableD;
		this.componentAAAHVTableRow=componentAAAHVTableRow;
		this.context=context;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		RelativeLayout layout = new RelativeLayout(getActivity());
		ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParam);

		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		getDialog().setTitle("Medicine");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_medicine_item, container,
				false);

		autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
		autoCompleteField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

				// The list is rebuilt on each change, so the shown products always match the full
				// current text.
				makeList(autoCompleteField.getText().toString());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(selectedMedicineList != null && selectedMedicineList.size() > 0)
				{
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

		for(ProductBean productBean:productList){
			// The saved department type is compared with each product's type, so the list and any
			// later search show only that department's products.
			if (SharedPrefManager.getInstance().getDepartmentType(context).equals(productBean.getDepartmentType())){
				deptTypeWiseProductList.add(productBean);
			}
		}
		medItemAdapter = new MedicineItemForForcastAdapter(getActivity(), deptTypeWiseProductList,
				onMedicineItemCheckedListener,selectedMedicineList , tag, sType, boxRx, tabNo);
		listView.setAdapter(medItemAdapter);

		return view;
	}

	List<ProductBean> deptTypeWiseProductList = new ArrayList<ProductBean>();
	MedicineItemForForcastAdapter medItemAdapter;

	/**
	 * A product matches when its name starts with the text, or any word after a space starts with
	 * it, ignoring case, or its code starts with it exactly. For example, "par" matches
	 * "Paracetamol" and "Tab Paracetamol". Empty text matches every product.
	 */
	private void makeList(String start) {

		List<ProductBean> filteredList = new ArrayList<ProductBean>();

		ProductBean list;
		for (int i = 0; i < deptTypeWiseProductList.size(); i++) {

			list = deptTypeWiseProductList.get(i);
			if (list.getName().toUpperCase().startsWith(start.toUpperCase()) || 
					list.getName().toUpperCase().contains(" " + start.toUpperCase()) ||
					list.getCode().startsWith(start)) {
				filteredList.add(list);
			}
		}

		ListView listView = (ListView) getView().findViewById(R.id.listView);
		listView.getTag();		
		
		// A new adapter is built on each search but gets the same listener, selected list, tag,
		// type and box value, so earlier picks carry over.
		medItemAdapter = new MedicineItemForForcastAdapter(getActivity(), filteredList,
				onMedicineItemCheckedListener,selectedMedicineList, this.tag, sType, boxRx, tabNo);
		
		listView.setAdapter(medItemAdapter);

	}

	private static class ViewHolder {
		private Spinner dropDownSpinner;
		private CheckBox checkBox;

	}

	MedicineItemForForcastAdapter.OnMedicineItemCheckedListener onMedicineItemCheckedListener =
			new MedicineItemForForcastAdapter.OnMedicineItemCheckedListener() {

		@Override
		public void onMedicineItemSelected(int position, boolean isChecked) {
			if(!isChecked)
			{
				misListener.medicineUnselected((ProductBean)medItemAdapter.getItem(position),0);

			}
			else 
			{
				if(!isWithAmount)
				{
					misListener.medicineSelected(
							(ProductBean)medItemAdapter.getItem(position), 0);
				}
			}

		}
	};
	
	Integer tabNo=1;
	private void handleDoneButton() {
		// A missing quantity is treated as "0", so the Double.valueOf below always gets a number.
		medItemAdapter.viewHolder.etBoxValue=medItemAdapter.viewHolder.etBoxValue==null? "0":medItemAdapter.viewHolder.etBoxValue; 
		
		ProductBean selectedProduct = null;
		
		// The inner break only ends the product search, so the product chosen is the one matching
		// the last id in the list that has a match.
		for(KeyValuePair<Long, String> item : selectedMedicineList)
		{
			for (ProductBean productBean : productList) {
				if(item.getKey().toString().equals(productBean.getProductId().toString())){
					selectedProduct = productBean; 
					break;
				}
			}	
		 }
		
		//Product Name
		((TextView) taleRowForTableD.getChildAt(0)).setText(selectedProduct.getName());
		//Medicine Unit
		((TextView) taleRowForTableD.getChildAt(1)).setText(medItemAdapter.viewHolder.comboBoxValue);
		TextView tvQuantity = ((TextView) taleRowForTableD.getChildAt(2));
		// The old quantity is read before being overwritten, because it is needed to take the
		// row's old value back out of its total.
		Double previousQuantity = (((tvQuantity.getText() != null && tvQuantity.getText().length() > 0) ? 
				Double.parseDouble(tvQuantity.getText().toString()) : 0.00));
		tvQuantity.setText(medItemAdapter.viewHolder.etBoxValue);
		((TextView) taleRowForTableD.getChildAt(4)).setText(selectedProduct.getProductId().toString());
		
		
		TextView totalValTV= (TextView) taleRowForTableD.getChildAt(25);
		Double preQtty= Double.valueOf(medItemAdapter.viewHolder.etBoxValue);
		
		
		
		
		//Discount
		TextView discnt =((TextView) taleRowForTableD.getChildAt(30));
		
		// A discount cell greater than 0 is used as the percentage; otherwise 100 is used, so the
		// full value counts.
		Double discPercent=((discnt.getText() != null  &&
				Double.parseDouble(discnt.getText().toString())>0  ) ? 
						Double.parseDouble(discnt.getText().toString()) : 100);
		
		
			// Unit price times box factor gives the value of one unit of quantity.
			Double preCurTotal=selectedProduct.getTP()*selectedProduct.getBoxRx();
			
			Double valueForPrePrice= preCurTotal*previousQuantity;
			Double valueForCurPrice= (preCurTotal*preQtty);
			
			Double prePriceDiscnt =(valueForPrePrice*discPercent)/100;
			Double curPriceDiscnt =(valueForCurPrice*discPercent)/100;
			
		
		Double preValue = ((totalValTV.getText() != null && totalValTV.getText().length() > 0) ? 
				Double.parseDouble(totalValTV.getText().toString()):0.00);
		
		 // The old quantity's value is taken out and the new one added. For example, TP 10 and
		 // BoxRx 2 give 20; quantities 3 and then 5 give 60 and 100; with 100 percent and a cell
		 // holding 60, the cell becomes 60 + 100 - 60 = 100.00.
		 totalValTV.setText(String.format(Locale.US, "%.2f", (curPriceDiscnt+ preValue)-prePriceDiscnt));
		
		Double.valueOf(String.format(Locale.US, "%.2f", (curPriceDiscnt+ preValue)-prePriceDiscnt));
		
		Double totalValExpCTRPPNP=0.00;
		View chidView;
		TableRow childTableRow;
		
		//Total Val
		for(int i=0;i < tableD.getChildCount() ;i++)
		{
			chidView = tableD.getChildAt(i);
				if(chidView != null && chidView instanceof TableRow )
				{
					childTableRow = (TableRow) chidView;
					totalValTV = ((TextView) childTableRow.getChildAt(25));
					if(totalValTV.getText() != null && totalValTV.getText().length() > 0)
					{
						totalValExpCTRPPNP += Double.parseDouble(totalValTV.getText().toString());
					}
					
			 }
		}
		
		((TextView) componentAAAHVTableRow.getChildAt(3)).setText(doubleToIntRound(totalValExpCTRPPNP) + "");
		TextView basePlanTV = (TextView) componentAAAHVTableRow.getChildAt(1);
		double basePlanVal = 0.0;
		
		if(basePlanTV != null && basePlanTV.getText() != null && basePlanTV.getText().toString().length() > 0)
		{
			basePlanVal = Double.parseDouble(basePlanTV.getText().toString());
		}
		
		TextView otherInc = (TextView) componentAAAHVTableRow.getChildAt(9);
		double otherIncVal = 0.0;
		if(otherInc != null && otherInc.getText() != null && otherInc.getText().toString().length() > 0)
		{
			otherIncVal = Double.parseDouble(otherInc.getText().toString());
		}
		Double progLevel =0.00;
		
		
		// Without a positive base plan the progress stays 0. Otherwise, a total of 800 with other
		// income 100 against a base of 1200 gives 75.
		if(basePlanVal > 0){
			
			
			
			progLevel =(((totalValExpCTRPPNP + otherIncVal) / basePlanVal) * 100);
			
			
		}
		((TextView) componentAAAHVTableRow.getChildAt(5)).setText( doubleToIntRound(progLevel) + "");
		// Excess is the total plus other income minus the base plan; the same numbers give -300.
		double excess = totalValExpCTRPPNP - basePlanVal + otherIncVal;
		((TextView) componentAAAHVTableRow.getChildAt(7)).setText( doubleToIntRound(excess) + "");
		
		
		TextView prtChkTV = ((TextView)taleRowForTableD.getChildAt(31));
		if(prtChkTV != null)
		{
			// Cell 31 is set to "1" after a Done on this row.
			prtChkTV.setText("1");
		}
		
		
		//To hide keyboard, InputMethodManager is required
		InputMethodManager inputMethodManager = 
				(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before dismissing, using the dialog view's window token.
		inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		dismiss();
		
	}


	/**
	 * Null counts as 0, and Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
	 */
	private static Long doubleToIntRound(Double value) {
		return Math.round(((value == null) ? 0 : value));
	}

	/**
	 * Closes the dialog without changing the table; any select or unselect calls already made stay
	 * made.
	 */
	private void handleCancelButton() {

		//To hide keyboard, InputMethodManager is required
		InputMethodManager inputMethodManager = 
				(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

		dismiss();
	}


}
