/*
 * Persistent employee record keyed by an App Engine datastore Key, holding a name and an entry
 * date. There are no setters, so its values come only from the constructor.
 */
package erp.emp;

import com.google.appengine.api.datastore.Key;

import java.util.Date;

import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(identityType = IdentityType.APPLICATION)
public class empDtl2 {
	/**
	 * The caller supplies the key. The test expects paths like empMas2("D01")/empDtl2("1001"), so
	 * this is a child key under the department entity.
	 */
	@PrimaryKey
	@Persistent
	private Key childkey;		//子キー(社員番号)

	@Persistent
	private String empname;		//社員名

	@Persistent
	private Date entdate;		//登録日

	public empDtl2(Key childkey, String empname, Date entdate) {
		this.childkey = childkey;
		this.empname = empname;
		this.entdate = entdate;
	}

	public Key getChildkey() {
		return childkey;
	}

	public String getEmpname() {
		return empname;
	}

	public Date getEntdate() {
		return entdate;
	}
}
