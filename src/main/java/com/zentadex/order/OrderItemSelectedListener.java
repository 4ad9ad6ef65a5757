package com.zentadex.order;

public interface OrderItemSelectedListener
{
    /**
     * Reports that the order at the adapter position was checked (true) or unchecked (false).
     */
    public void orderItemSelected(int position, boolean selected);
}
