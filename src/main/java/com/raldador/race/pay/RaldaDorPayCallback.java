/*
 * Reports the success or failure of a payment, identified by an index.
 */
package com.raldador.race.pay;

public interface RaldaDorPayCallback {
	void onSuccess(int MM_index);

	void onFaild(int MM_index);
}
