/*
 * Shows a full-screen dialog for choosing a competitor product from two autocomplete fields.
 * Choosing a company narrows the product suggestions to that company's products, and choosing a
 * product records it. Done hands the recorded product to a MedicineItemSelectionListener and
 * closes the dialog, while Cancel only closes it. The listener comes from the constructor, or when
 * none was given from the target fragment or else the host activity.
 */
package com.zentadex.prescription;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import com.zentadex.database.DBDataManager;
import com.zentadex.database.dao.CompetitorProductsDao;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.CompetitorBean;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SurveyDialog extends DialogFragment {

	/**
	 * Can stay null, in which case Done only dismisses the dialog.
	 */
	private MedicineItemSelectionListener listener;
	private AutoCompleteTextView companyAutoTV;
	private AutoCompleteTextView medicineTV;
	private CompetitorsAdapter competitorAdapter;
	private ProductsAdapter productsAdapter;
	/**
	 * Full product list, loaded once in onCreateView; filterByPhamacy always starts from it, so
	 * switching company does not narrow an already narrowed list.
	 */
	private List<CompetitorProductBean> allProductList;
	private CompetitorBean selectedCompetitor;
	/**
	 * Last product tapped in the suggestions; choosing a different company afterwards does not
	 * clear it.
	 */
	private CompetitorProductBean selectedProducts;

	/**
	 * The framework recreates fragments through a public no-argument constructor, and then
	 * listener stays null until onActivityCreated looks one up.
	 */
	public SurveyDialog() {
	}

	public SurveyDialog(MedicineItemSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A target fragment that implements the listener wins over the host activity.
		if (listener == null && getTargetFragment() instanceof MedicineItemSelectionListener) {
			listener = (MedicineItemSelectionListener) getTargetFragment();
		} else if (listener == null && getActivity() instanceof MedicineItemSelectionListener) {
			listener = (MedicineItemSelectionListener) getActivity();
		}
		getDialog().setTitle("Survey Info");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_servey_item, null);
		view.findViewById(R.id.cancel_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						handleCancelButton();
					}
				});
		view.findViewById(R.id.done_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						handleDoneButton();
					}
				});

		companyAutoTV = (AutoCompleteTextView) view.findViewById(R.id.company_actv);
		medicineTV = (AutoCompleteTextView) view.findViewById(R.id.medicine_actv);

		competitorAdapter = new CompetitorsAdapter(getActivity(),
				DBDataManager.getInstance().getCompetitorList(getActivity()));
		companyAutoTV.setAdapter(competitorAdapter);
		companyAutoTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Logger.print("Selected Item : " +competitorAdapter.getItem(position).getCompetitorName());
				// Replaces the product suggestions with only those belonging to the chosen
				// company.
				filterByPhamacy(competitorAdapter.getItem(position));
			}
		});

		CompetitorProductsDao productDao = new CompetitorProductsDao(getActivity());
		allProductList = productDao.getProductsList();
		productsAdapter = new ProductsAdapter(getActivity(), allProductList);
		medicineTV.setAdapter(productsAdapter);
		medicineTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Logger.print("Selected Item : " + productsAdapter.getItem(position).getProductName());
				selectedProducts = productsAdapter.getItem(position);
			}
		});

		return view;
	}

	
	/**
	 * Keeps products whose pharmacy id equals the competitor's id, compared as long values so
	 * boxed ids match by number; a competitor with id 7 keeps only products with pharmacy id 7. A
	 * new adapter is set rather than changing the old one.
	 */
	private void filterByPhamacy(CompetitorBean bean) {
		List<CompetitorProductBean> tempList = new ArrayList<>();
		for (CompetitorProductBean pb : allProductList) {
			if (pb.getPharmacyId().longValue() == bean.getCompetitorId().longValue()) {
				tempList.add(pb);
			}
		}
		productsAdapter = new ProductsAdapter(getActivity(), tempList);
		medicineTV.setAdapter(productsAdapter);
	}
	
	/**
	 * Builds a plain untitled dialog with a white background whose window fills the screen; the
	 * view from onCreateView is shown as its content.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		RelativeLayout rlout = new RelativeLayout(getActivity());
		rlout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(rlout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		return dialog;
	}

	private void handleCancelButton() {
		dismiss();
	}

	private void handleDoneButton() {
		// Only a product picked from the suggestions is reported; text typed without a pick sends
		// nothing.
		if (listener != null && selectedProducts != null) {
			listener.medicineSelected(selectedProducts);
		}

		dismiss();
	}
}
