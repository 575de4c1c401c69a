// Stand-in for the eGame billing SDK, which no registry serves: told when the player confirms exit.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {

	void exitGame();
}
