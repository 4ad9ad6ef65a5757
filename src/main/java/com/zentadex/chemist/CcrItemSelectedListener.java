/*
 * Callback reporting a CCR item picked by position, and whether by long click.
 */
package com.zentadex.chemist;

public interface CcrItemSelectedListener 
{
    public void ccrItemSelected(int position, boolean longClick);
}
