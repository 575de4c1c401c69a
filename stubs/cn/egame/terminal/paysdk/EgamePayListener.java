// Stand-in for the eGame billing SDK, which no registry serves: hears the outcome of a payment.
package cn.egame.terminal.paysdk;

public interface EgamePayListener {

	void payResult(String toolsAlias, boolean paid);
}
