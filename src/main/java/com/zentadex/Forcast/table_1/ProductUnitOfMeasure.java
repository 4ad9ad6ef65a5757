/*
 * Holds a unit of measure's name, a product item code and price with tax.
 */
package com.zentadex.Forcast.table_1;

public class ProductUnitOfMeasure {
    String name;
    String productItemCode;
    double priceWithTax;
}
