/*
 * Holds one day's visit plan as six lists and a TourPlanType, which Jackson reads from and writes
 * to JSON. The lists come in mor/eve pairs of SubMarketBean, DoctorSmallBean and ChemistBean. Each
 * getter/setter pair binds its field to a JSON key that is the field name with a capital first
 * letter, such as "MorSubMarketList". Getters marked to write nulls emit the key even when the
 * value is unset. No rule ties the lists to each other, so any of them may be null or empty on its
 * own. MonthlyVisitPlanBean groups these beans into a list.
 */
package com.zentadex.response.beans.visitPlan;

import com.zentadex.response.beans.ChemistBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.utils.TourPlanType;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * ignoreUnknown lets incoming JSON carry keys this class has no setter for without failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DailyVisitPlanBean implements Serializable {
    /**
     * No list field is ever allocated here, so a bean built from JSON that lacks a key returns
     * null for that list, not an empty list.
     */
    private List<SubMarketBean> morSubMarketList;
    private List<SubMarketBean> eveSubMarketList;
    private List<DoctorSmallBean> morDoctorVisitList;
    private List<DoctorSmallBean> eveDoctorVisitList;
    private List<ChemistBean> morChemistVisitList;
    private List<ChemistBean> eveChemistVisitList;
    /**
     * Unlike the lists, this field is package-private, so code in the same package can read or
     * assign it without the accessors.
     */
    TourPlanType tourPlanType;

    /**
     * @return the morSubMarketList
     */
    @JsonGetter("MorSubMarketList")
    @JsonWriteNullProperties
    public List<SubMarketBean> getMorSubMarketList() {
        return morSubMarketList;
    }

    /**
     * @param morSubMarketList the morSubMarketList to set
     */
    @JsonSetter("MorSubMarketList")
    public void setMorSubMarketList(List<SubMarketBean> morSubMarketList) {
        // The caller's list reference is stored as is, so later changes to that list show through
        // this bean and in what it serializes.
        this.morSubMarketList = morSubMarketList;
    }

    /**
     * @return the eveSubMarketList
     */
    @JsonGetter("EveSubMarketList")
    @JsonWriteNullProperties
    public List<SubMarketBean> getEveSubMarketList() {
        return eveSubMarketList;
    }

    /**
     * @param eveSubMarketList the eveSubMarketList to set
     */
    @JsonSetter("EveSubMarketList")
    public void setEveSubMarketList(List<SubMarketBean> eveSubMarketList) {
        this.eveSubMarketList = eveSubMarketList;
    }

    /**
     * @return the morDoctorVisitList
     */
    @JsonGetter("MorDoctorVisitList")
    @JsonWriteNullProperties
    public List<DoctorSmallBean> getMorDoctorVisitList() {
        return morDoctorVisitList;
    }

    /**
     * @param morDoctorVisitList the morDoctorVisitList to set
     */
    @JsonSetter("MorDoctorVisitList")
    public void setMorDoctorVisitList(List<DoctorSmallBean> morDoctorVisitList) {
        this.morDoctorVisitList = morDoctorVisitList;
    }

    /**
     * @return the eveDoctorVisitList
     */
    @JsonGetter("EveDoctorVisitList")
    @JsonWriteNullProperties
    public List<DoctorSmallBean> getEveDoctorVisitList() {
        return eveDoctorVisitList;
    }

    /**
     * @param eveDoctorVisitList the eveDoctorVisitList to set
     */
    @JsonSetter("EveDoctorVisitList")
    public void setEveDoctorVisitList(List<DoctorSmallBean> eveDoctorVisitList) {
        this.eveDoctorVisitList = eveDoctorVisitList;
    }

    /**
     * @return the morChemistVisitList
     */
    @JsonGetter("MorChemistVisitList")
    @JsonWriteNullProperties
    public List<ChemistBean> getMorChemistVisitList() {
        return morChemistVisitList;
    }

    /**
     * @param morChemistVisitList the morChemistVisitList to set
     */
    @JsonSetter("MorChemistVisitList")
    public void setMorChemistVisitList(List<ChemistBean> morChemistVisitList) {
        this.morChemistVisitList = morChemistVisitList;
    }

    /**
     * @return the eveChemistVisitList
     */
    @JsonGetter("EveChemistVisitList")
    @JsonWriteNullProperties
    public List<ChemistBean> getEveChemistVisitList() {
        return eveChemistVisitList;
    }

    /**
     * @param eveChemistVisitList the eveChemistVisitList to set
     */
    @JsonSetter("EveChemistVisitList")
    public void setEveChemistVisitList(List<ChemistBean> eveChemistVisitList) {
        this.eveChemistVisitList = eveChemistVisitList;
    }

    /**
     * Serialized under the key "TourPlanType"; because of the write-nulls marker, an unset value
     * is written as JSON null rather than omitted.
     */
    @JsonGetter("TourPlanType")
    @JsonWriteNullProperties
    public TourPlanType getTourPlanType() {
        return tourPlanType;
    }

    /**
     * Jackson calls this for the "TourPlanType" key and converts the JSON value into a
     * TourPlanType before it is assigned.
     */
    @JsonSetter("TourPlanType")
    public void setTourPlanType(TourPlanType tourPlanType) {
        this.tourPlanType = tourPlanType;
    }
}
