/*
 * Builds the "transactions-optional" JDO factory once, when the class loads, and hands that same
 * instance to every caller of get().
 */
package erp.emp;

import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManagerFactory;

public final class PMF {
	//jdoconfig.xml の PMF を一度だけ作る
	private static final PersistenceManagerFactory pmfInstance =
		JDOHelper.getPersistenceManagerFactory("transactions-optional");

	public static PersistenceManagerFactory get() {
		return pmfInstance;
	}
}
