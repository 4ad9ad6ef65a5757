/*
 * A generic serializable holder of five related values: key, value, quantity, type and price, each
 * with its own type parameter. Jackson 1.x annotations map the accessors to the JSON properties
 * Key, Value, Qty, Type and Price, so the JSON names differ from the m-prefixed field names.
 * Jackson can build an empty instance with the no-argument constructor and fill it through the
 * setters. The five-argument constructor sets all fields at once. Java serialization of an
 * instance works only when the objects stored in the fields are themselves serializable.
 */
package com.zentadex.utils;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 *
 * @param <K>
 *            Key
 * @param <V>
 *            Value
 * @param <Q>
 *            Qty
 * @param <T>
 *            Type
 * @param <P>
 *            Price
 *
 *
 */
public class DVPKeyValuePair<K, V, Q, T, P> implements Serializable {

	private K mKey;
	private V mValue;
	private Q mQty;
	private T mType;
	private P mPrice;

	/**
	 * Leaves every field null until the setters run.
	 */
	public DVPKeyValuePair() {
	}

	public DVPKeyValuePair(K key, V value, Q qty, T type, P price) {
		this.mKey = key;
		this.mValue = value;
		this.mQty = qty;
		this.mType = type;
		this.mPrice = price;
	}

	@JsonGetter("Key")
	@JsonWriteNullProperties(true)
	public K getKey() {
		return this.mKey;
	}

	@JsonSetter("Key")
	public void setKey(K key) {
		this.mKey = key;
	}

	@JsonGetter("Value")
	@JsonWriteNullProperties(true)
	public V getValue() {
		return this.mValue;
	}

	@JsonSetter("Value")
	public void setValue(V value) {
		this.mValue = value;
	}

	@JsonGetter("Qty")
	@JsonWriteNullProperties(true)
	public Q getQty() {
		return this.mQty;
	}

	@JsonSetter("Qty")
	public void setQty(Q qty) {
		this.mQty = qty;
	}

	@JsonGetter("Type")
	@JsonWriteNullProperties(true)
	public T getType() {
		return this.mType;
	}

	@JsonSetter("Type")
	public void setType(T type) {
		this.mType = type;
	}

	@JsonGetter("Price")
	@JsonWriteNullProperties(true)
	public P getPrice() {
		return this.mPrice;
	}

	@JsonSetter("Price")
	public void setPrice(P price) {
		this.mPrice = price;
	}
}
