/*
 * Carries doctor visiting card beans and a total count under the JSON keys DoctorVisitingCards and
 * TotalCount. The constructor presets both, so a fresh response serializes as an empty list with a
 * count of 0.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorVisitingCardBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitingCardsResponse extends BaseResponse {
	private List<DoctorVisitingCardBean> mDoctorVisitingCards;
	private Integer mTotalCount;

	/**
	 * Presets an empty list and a count of 0, so addDoctorVisitingCardBean can append right away
	 * and TotalCount is never null unless a setter stores null.
	 */
	public GetDoctorVisitingCardsResponse() {
		this.mDoctorVisitingCards = new ArrayList<DoctorVisitingCardBean>();
		this.mTotalCount = 0;
	}

	@JsonGetter("DoctorVisitingCards")
	@JsonWriteNullProperties
	public List<DoctorVisitingCardBean> getDoctorVisitingCards() {
		return mDoctorVisitingCards;
	}

	@JsonSetter("DoctorVisitingCards")
	public void setDoctorVisitingCards(List<DoctorVisitingCardBean> doctorVisitingCards) {
		this.mDoctorVisitingCards = doctorVisitingCards;
	}

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer totalCount) {
		this.mTotalCount = totalCount;
	}

	/**
	 * Appends one card without touching mTotalCount. After two adds on a fresh object the list
	 * holds two cards, but TotalCount is still 0.
	 */
	public void addDoctorVisitingCardBean(DoctorVisitingCardBean doctorVisitingCardBean) {
		this.mDoctorVisitingCards.add(doctorVisitingCardBean);
	}

}
