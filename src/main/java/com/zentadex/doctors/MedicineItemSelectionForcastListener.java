/*
 * Declares one callback reporting a product with a String decrease flag and an amount.
 */
package com.zentadex.doctors;

import com.zentadex.response.beans.ProductBean;

public interface MedicineItemSelectionForcastListener {

    public void medicineSelectedForcast(ProductBean product, String isDecrease, Double amount);

}
