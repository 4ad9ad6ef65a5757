/*
 * Asks for a tour plan by month and year, with an optional single day. It has the same four keys
 * and types as the monthly visit plan request, each exposed through an annotated getter and setter
 * pair.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CurrentTourPlanRequest extends BaseRequest {
  private Integer mPlanForMonth;
  private Integer mPlanForYear;
  private Integer mPlanForDay;
  /**
   * Being a primitive boolean, this starts as false, so PlanForSingleDay always carries true or
   * false, while PlanForDay stays null until a day is set.
   */
  private boolean mPlanForSingleDay;

  public CurrentTourPlanRequest(Context iContext) {
    super(iContext);
  }

  @JsonGetter("PlanForSingleDay")
  @JsonWriteNullProperties
  public boolean getPlanForSingleDay() {
    return mPlanForSingleDay;
  }

  @JsonSetter("PlanForSingleDay")
  public void setPlanForSingleDay(boolean mPlanForSingleDay) {
    this.mPlanForSingleDay = mPlanForSingleDay;
  }

  @JsonGetter("PlanForDay")
  @JsonWriteNullProperties
  public Integer getPlanForDay() {
    return mPlanForDay;
  }

  @JsonSetter("PlanForDay")
  public void setPlanForDay(Integer mPlanForDay) {
    this.mPlanForDay = mPlanForDay;
  }

  @JsonGetter("PlanForYear")
  @JsonWriteNullProperties
  public Integer getPlanForYear() {
    return mPlanForYear;
  }

  @JsonSetter("PlanForYear")
  public void setPlanForYear(Integer mPlanForYear) {
    this.mPlanForYear = mPlanForYear;
  }

  @JsonGetter("PlanForMonth")
  @JsonWriteNullProperties
  public Integer getPlanForMonth() {
    return mPlanForMonth;
  }

  @JsonSetter("PlanForMonth")
  public void setPlanForMonth(Integer mPlanForMonth) {
    this.mPlanForMonth = mPlanForMonth;
  }
}
