/*
 * Runs each employee servlet against a fresh local datastore and checks its text output. The call
 * helper builds dynamic-proxy request and response objects in which only getMethod, getParameter
 * and getWriter return values and every other method returns null. service then dispatches on that
 * method name. Most tests first run add to store department D01 with two employees.
 */
package erp.emp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.appengine.tools.development.testing.LocalDatastoreServiceTestConfig;
import com.google.appengine.tools.development.testing.LocalServiceTestHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EmpServletTest {
	/**
	 * setUp and tearDown wrap every test with this helper, so entities stored by one test are not
	 * visible to the next.
	 */
	private final LocalServiceTestHelper helper =
		new LocalServiceTestHelper(new LocalDatastoreServiceTestConfig());

	@Before
	public void setUp() {
		helper.setUp();
	}

	@After
	public void tearDown() {
		helper.tearDown();
	}

	//サーブレットを呼び応答を返す
	private static String call(HttpServlet servlet, String method, String... params) throws Exception {
		// params alternates name and value, so "depcode", "D01" maps depcode to D01. An odd count
		// throws ArrayIndexOutOfBoundsException.
		Map<String, String> p = new HashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			p.put(params[i], params[i + 1]);
		}
		StringWriter body = new StringWriter();
		PrintWriter writer = new PrintWriter(body);
		ClassLoader cl = EmpServletTest.class.getClassLoader();
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(cl,
			new Class<?>[] { HttpServletRequest.class }, (o, m, a) ->
				m.getName().equals("getMethod") ? method
				: m.getName().equals("getParameter") ? p.get(a[0]) : null);
		HttpServletResponse resp = (HttpServletResponse) Proxy.newProxyInstance(cl,
			new Class<?>[] { HttpServletResponse.class }, (o, m, a) ->
				m.getName().equals("getWriter") ? writer : null);
		servlet.service(req, resp);
		// Flushing first moves any text still buffered in the PrintWriter into the StringWriter
		// before it is read.
		writer.flush();
		return body.toString();
	}

	private static String add() throws Exception {
		// empno and empname are space-separated lists that pair by position: 1001 with 山田 and 1002
		// with 鈴木.
		return call(new addEmpServlet(), "POST", "depcode", "D01", "depart", "営業部",
			"section", "一課", "empno", "1001 1002", "empname", "山田 鈴木");
	}

	@Test
	public void addRegistersDepartment() throws Exception {
		assertEquals("社員マスタ登録成功  部門コード=D01", add().trim());
	}

	@Test
	public void revShowsDepartmentWithEmployees() throws Exception {
		add();
		String out = call(new revEmpServlet(), "GET", "depcode", "D01");
		assertTrue(out, out.contains("部門:　営業部  所属課:　一課<i>"));
		assertTrue(out, out.contains("empMas2(\"D01\")/empDtl2(\"1001\")  名前:　山田"));
		assertTrue(out, out.contains("empMas2(\"D01\")/empDtl2(\"1002\")  名前:　鈴木"));
	}

	@Test
	public void revAllListsDepartments() throws Exception {
		add();
		String out = call(new revAllEmpSvlt(), "GET");
		assertTrue(out, out.contains("部門: 営業部"));
		assertTrue(out, out.contains("社員名: 鈴木  登録日"));
		assertTrue(out, out.trim().endsWith("<i><r>"));
	}

	@Test
	public void delRemovesDepartment() throws Exception {
		add();
		assertEquals("OK1:削除成功 : D01", call(new delEmpServlet(), "POST", "depcode", "D01").trim());
		// Once the only department is deleted, the full listing reports a lookup failure rather
		// than an empty list.
		assertEquals("NO:参照失敗", call(new revAllEmpSvlt(), "GET").trim());
	}

	@Test
	public void delUnknownDepartmentFails() throws Exception {
		// No add runs here, so X99 is absent from the empty datastore.
		String out = call(new delEmpServlet(), "POST", "depcode", "X99");
		assertTrue(out, out.startsWith("NO1:削除失敗"));
	}
}
