/*
 * Persistent department record keyed by a datastore Key, holding the department and section names
 * plus a list of empDtl2 employees stored through JDO. The constructor keeps the list reference it
 * is given, and getEmpdtl returns that same reference, so a change made through either one is seen
 * by the other.
 */
package erp.emp;

import com.google.appengine.api.datastore.Key;

import java.util.List;

import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(identityType = IdentityType.APPLICATION)
public class empMas2 {
	@PrimaryKey
	@Persistent
	private Key parentkey;		//親キー(部コード)

	@Persistent
	private String depart;		//部名

	@Persistent
	private String section;		//所属課

	/**
	 * The employees are stored as children of this department: the rev test sees their keys nested
	 * under the empMas2 key.
	 */
	@Persistent
	private List<empDtl2> empdtl;	//所有する社員

	public empMas2(Key parentkey, String depart, String section, List<empDtl2> empdtl) {
		this.parentkey = parentkey;
		this.depart = depart;
		this.section = section;
		this.empdtl = empdtl;
	}

	public Key getParentkey() {
		return parentkey;
	}

	public String getDepart() {
		return depart;
	}

	public String getSection() {
		return section;
	}

	public List<empDtl2> getEmpdtl() {
		return empdtl;
	}
}
