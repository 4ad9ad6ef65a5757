/*
 * Collects the mobile network's country and network codes, plus an area code and cell identifier,
 * into a CellIdInfo. Without fine or coarse location permission, only the two codes are read, from
 * the operator string. With permission, a GSM cell fills the area code from the LAC, and a CDMA
 * cell fills it from the network ID; either way the cell slot gets the cell or base station ID
 * reduced modulo 65536. Fields that cannot be read stay null.
 */
package com.zentadex.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

public class CellIdProvider {

	/**
	 * Inner class, so each instance belongs to a CellIdProvider; every field is null until set.
	 */
	public class CellIdInfo {
		private String mMCC;
		private String mMNC;
		private String mLAC;
		private String mCellId;

		public String getMCC() {
			return mMCC;
		}

		public void setMCC(String mCC) {
			this.mMCC = mCC;
		}

		public String getMNC() {
			return mMNC;
		}

		public void setMNC(String mNC) {
			this.mMNC = mNC;
		}

		public String getLAC() {
			return mLAC;
		}

		public void setLAC(String lAC) {
			this.mLAC = lAC;
		}

		public String getCellId() {
			return mCellId;
		}

		public void setCellId(String cellId) {
			this.mCellId = cellId;
		}

	}

	public CellIdInfo getCellIdInfo(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(context.TELEPHONY_SERVICE);
		CellIdInfo cellIdInfo = new CellIdInfo();

		// The basic branch runs only when both location permissions are missing.
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			String operator = telephonyManager.getNetworkOperator();
			// The operator string splits after its third character, so "12345" gives MCC "123" and
			// MNC "45"; a shorter string, such as an empty one, leaves both null.
			if (operator.length() >= 3) {
				cellIdInfo.setMCC(operator.substring(0, 3));
				cellIdInfo.setMNC(operator.substring(3));
			}
			return cellIdInfo;
		}

		if (telephonyManager != null
				&& telephonyManager.getCellLocation() instanceof GsmCellLocation) {
			GsmCellLocation gsmCellLocation = null;

			gsmCellLocation = (GsmCellLocation) telephonyManager
					.getCellLocation();
			if (gsmCellLocation != null) {
				// LAC and cell ID are set before the operator is split, so a short operator string
				// that throws here still leaves them filled.
				try {
					cellIdInfo.setLAC("" + gsmCellLocation.getLac());
					// The modulo keeps the low 16 bits of a non-negative ID, e.g. 131077 becomes
					// 5; a negative ID keeps its sign in Java's remainder.
					cellIdInfo.setCellId(""
							+ (gsmCellLocation.getCid() % 65536));
					cellIdInfo.setMCC(telephonyManager.getNetworkOperator().substring(0, 3));
					cellIdInfo.setMNC(telephonyManager.getNetworkOperator().substring(3));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (telephonyManager != null
				&& telephonyManager.getCellLocation() instanceof CdmaCellLocation) {
			CdmaCellLocation location = (CdmaCellLocation) telephonyManager
					.getCellLocation();
			if (location != null) {
				try {
					// Here the codes are set first, so a failure while splitting leaves LAC and
					// cell ID null.
					cellIdInfo.setMCC(telephonyManager.getNetworkOperator().substring(0, 3));
					cellIdInfo.setMNC(telephonyManager.getNetworkOperator().substring(3));
					// For CDMA, the network ID takes the LAC slot and the base station ID takes
					// the cell slot. The base station ID is reduced the same way.
					cellIdInfo.setLAC(""
							+ ((CdmaCellLocation) location).getNetworkId());
					cellIdInfo.setCellId(""
							+ (((CdmaCellLocation) location).getBaseStationId() % 65536));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// A cell location that is neither GSM nor CDMA, or null, returns an object with every
		// field null.
		return cellIdInfo;
	}
}
