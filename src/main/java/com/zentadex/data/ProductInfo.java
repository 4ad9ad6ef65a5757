package com.zentadex.data;

import com.zentadex.response.beans.ProductBean;

import java.io.Serializable;

/**
 * One line of a local order: a product and the quantity ordered.
 */
public class ProductInfo implements Serializable{
	private ProductBean product;
	private int amount;

	public ProductInfo(ProductBean product, int amount) {
		this.product = product;
		this.amount = amount;
	}

	public ProductBean getProduct() {
		return product;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
