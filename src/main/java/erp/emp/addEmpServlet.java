/*
 * Registers one department entity and its employees in a single transaction from a POST form,
 * replying in plain text. Employee numbers and names arrive as whitespace-separated lists paired
 * by position. Each employee becomes a child entity keyed under the department key built from
 * depcode, so the whole group is written with one makePersistent call on the parent.
 */
package erp.emp;

import com.google.appengine.api.datastore.Key;
import com.google.appengine.api.datastore.KeyFactory;

import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.jdo.PersistenceManager;
import javax.jdo.Transaction;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class addEmpServlet extends HttpServlet {
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
	throws IOException {
		resp.setContentType("text/plain");
		resp.setCharacterEncoding("utf-8");
		String depcode=req.getParameter("depcode");			//部コード
		String depart=req.getParameter("depart");			//部名
		String section=req.getParameter("section");			//所属課
		String empno=req.getParameter("empno");				//社員番号
		String empname=req.getParameter("empname");			//社員名
		
		// One timestamp is shared by every employee added in this request.
		Date entdate=new Date();
		
		List<empDtl2> empdtls=new LinkedList<empDtl2>();
		List<String> empno_l=new LinkedList<String>();
		List<String> empname_l=new LinkedList<String>();
		
		try{
			// StringTokenizer splits on whitespace, so empno "101 102" with empname "A B" gives
			// two pairs; a missing parameter makes the constructor throw, which the catch reports.
			StringTokenizer empno_st=new StringTokenizer(empno);
			while(empno_st.hasMoreTokens()){
				empno_l.add(empno_st.nextToken());
			}
			StringTokenizer empname_st=new StringTokenizer(empname);
			while(empname_st.hasMoreTokens()){
				empname_l.add(empname_st.nextToken());
			}			
			// Only a shortage of names is rejected, because the loop below indexes names by
			// position in the number list; extra names are ignored.
			if(empname_l.size()<empno_l.size()){
				throw new IllegalArgumentException("社員名が不足");
			}
		}catch(Exception e){
			resp.getWriter().println("NO： リスト処理エラー  Error： "+e);
			return;
		}		
		
		Key parentkey = KeyFactory.createKey(
				empMas2.class.getSimpleName(),depcode); //繰り上げ、親キーを設定
		
		for(int i=0;i< empno_l.size() ;i++){
			Key childkey  = KeyFactory.createKey(parentkey, empDtl2.class.getSimpleName(), empno_l.get(i));
			empdtls.add(new empDtl2(childkey,empname_l.get(i),entdate));
		}

		empMas2 empmas = new empMas2(parentkey,depart,section,empdtls);

		PersistenceManager pm = PMF.get().getPersistenceManager();
	    Transaction tx = pm.currentTransaction();
	    try {
	      tx.begin();
	      pm.makePersistent(empmas);
	      tx.commit();
	      resp.getWriter().println("社員マスタ登録成功  部門コード="+depcode);

	    } catch (Exception e) {
	    	resp.getWriter().println("登録不成功　エラー： "+e);
	    } finally {
	      // The transaction is still active only when commit was not reached, so a failed write is
	      // rolled back before the manager closes.
	      if (tx.isActive()) {
	        tx.rollback();
	      }
	      pm.close();
	    }

	}

}
