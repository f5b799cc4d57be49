/*
 * Receives a chosen date as separate year, month and day values.
 */
package com.t101.android3.recon.ui.registration;

interface OnDateSelectedListener
{
  void onDateSet(int year, int month, int dayOfMonth);
}
