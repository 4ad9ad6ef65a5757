/*
 * Receives product choices from the medicine dialogs; the item dialog always passes quantity 0,
 * the order dialog the entered amount or 0.
 */
package com.zentadex.doctors;

import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.ProductBean;

public interface MedicineItemSelectionListener {
    public void medicineSelected(ProductBean product, int quantity);

    public void medicineSelected(CompetitorProductBean product);

    public void medicineUnselected(ProductBean product, int quantity);

}
