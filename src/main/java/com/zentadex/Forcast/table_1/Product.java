/*
 * Holds a product's name, item code and list of units of measure.
 */
package com.zentadex.Forcast.table_1;

import java.util.ArrayList;

public class Product {
    String name;
    String itemCode;
    ArrayList<ProductUnitOfMeasure> unitOfMeasures;
}
