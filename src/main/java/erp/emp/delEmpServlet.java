/*
 * Deletes the department entity whose key is built from the depcode parameter, inside a
 * transaction, and reports the outcome as one plain-text line.
 */
package erp.emp;

import com.google.appengine.api.datastore.Key;
import com.google.appengine.api.datastore.KeyFactory;

import java.io.IOException;

import javax.jdo.PersistenceManager;
import javax.jdo.Transaction;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class delEmpServlet extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws IOException {

		resp.setContentType("text/plain");
		resp.setCharacterEncoding("utf-8");

		String depcode = req.getParameter("depcode");

		PersistenceManager pm = PMF.get().getPersistenceManager();
		Transaction tx = pm.currentTransaction();

		try {
			Key parentkey = KeyFactory.createKey(
					empMas2.class.getSimpleName(), depcode);
			tx.begin();

			// JDO getObjectById throws when no entity has this key, so an unknown code ends in the
			// failure message.
			empMas2 emas = pm.getObjectById(empMas2.class, parentkey);
			pm.deletePersistent(emas);
			tx.commit();

			resp.getWriter().println("OK1:削除成功 : " + depcode);

		} catch (Exception e) {
			resp.getWriter().println("NO1:削除失敗   Error:" + e);
		} finally {
			// Still active only if commit was not reached; rollback then discards the pending
			// delete.
			if (tx.isActive()) {
				tx.rollback();
			}
			pm.close();

		}

	}

}
