/*
 * Fetches one department by the depcode parameter and prints its fields, then each employee's key,
 * name and entry date, ending each item with <i>.
 */
package erp.emp;

import com.google.appengine.api.datastore.Key;
import com.google.appengine.api.datastore.KeyFactory;

import java.io.IOException;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class revEmpServlet extends HttpServlet {
	
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
	throws IOException {
		
		resp.setContentType("text/plain");
		resp.setCharacterEncoding("utf-8");
		String depcode=req.getParameter("depcode");
	
		String out="";
		
		PersistenceManager pm=PMF.get().getPersistenceManager();
		try{
		Key parentkey=KeyFactory.createKey(empMas2.class.getSimpleName(),depcode);
		// A depcode with no stored entity makes getObjectById throw; that case and every other
		// failure produce the same NO message.
		empMas2 emas=pm.getObjectById(empMas2.class, parentkey);
		
		out+="[所有プロパティ]<i>";
		out+="親キー:　"+emas.getParentkey().toString()+"  ";
		out+="部門:　"+emas.getDepart()+"  ";
		out+="所属課:　"+emas.getSection()+"<i>";
		// The child header is written even when the list is empty, so a department with no
		// employees still shows it.
		out+="[被所有プロパティ]<i>";
		List<empDtl2> empdtl=emas.getEmpdtl();
		if(empdtl.iterator().hasNext()){
			for(empDtl2 edtl:empdtl){
		out+="キー:　"+edtl.getChildkey().toString()+"  ";
		out+="名前:　"+edtl.getEmpname()+"  ";
		out+="登録日:　"+edtl.getEntdate().toString()+"<i>";
		}
	}
		resp.getWriter().println(out);
		}catch(Exception e){
			resp.getWriter().println("NO:参照失敗");
		}finally{
			// The manager is closed on both the success path and the failure path.
			pm.close();
		}
}
	}
