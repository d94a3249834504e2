/*
 * Lists every department entity and its employee children as one plain-text string, ending each
 * item with <i> and each department with <r>.
 */
package erp.emp;

import java.io.IOException;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class revAllEmpSvlt extends HttpServlet {
	
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
	throws IOException {
		resp.setContentType("text/plain");
		resp.setCharacterEncoding("utf-8");
		String out="";
		
		PersistenceManager pm=PMF.get().getPersistenceManager();
		Query query=pm.newQuery(empMas2.class);
		
		try{
			// There is no catch here, so a query failure propagates to the servlet container after
			// the finally cleanup.
			List<empMas2> empmas=(List<empMas2>)query.execute();
			
			// An empty result prints the failure message instead of an empty body.
			if(empmas.iterator().hasNext()){
				for(empMas2 emas:empmas){
					out+="[所有プロパティ]<i>";
					out+="親キー:"+emas.getParentkey().toString()+"  ";
				    out+="　部門: "+emas.getDepart()+"  ";
					out+="　所属課: "+emas.getSection()+"<i>";
					// The employee list is read while the manager is still open, before the
					// finally block closes it.
					List<empDtl2> empdtl=emas.getEmpdtl();
					if(empdtl.iterator().hasNext()){
						for(empDtl2 dtl:empdtl){
						out+="[被所有プロパティ]<i>";
						out+="キー: "+dtl.getChildkey().toString()+"  ";
						out+="　　社員名: "+dtl.getEmpname()+"  ";
						out+="登録日: "+dtl.getEntdate()+"<i>";
					}
				}
				out+="<r>";
			}
			resp.getWriter().println(out);
				
		}else{
			resp.getWriter().println("NO:参照失敗");
		}
		}finally{
			// Query results are released before the manager itself is closed.
			query.closeAll();
			pm.close();
		}
	}

}
