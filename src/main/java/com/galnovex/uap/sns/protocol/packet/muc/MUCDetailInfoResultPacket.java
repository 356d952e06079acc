/*
 * One room push type serves every room operation: type says which operation is reported, and the
 * other fields describe who acted and the room as it stands after. All fields are plain get/set
 * pairs with no checks or defaults, so any of them can be null. A reader goes by type to know
 * which of operator and operhand apply.
 */
package com.galnovex.uap.sns.protocol.packet.muc;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import java.util.Date;
import java.util.List;

/**
 * A room after an operation on it: the operation, who did it (operator), to whom (operhand), the members, the name and the creation date.
 */
public class MUCDetailInfoResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = 1L;

	private Type type;
	private String operator;
	/**
	 * A list, so one push can name more than one member the operation touched.
	 */
	private List<String> operhand;
	private List<MucMemberItem> members;
	private String naturalLanguageName;
	/**
	 * A mutable java.util.Date kept by reference, so changing the Date passed in also changes the
	 * value this packet holds.
	 */
	private Date creationdate;

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public List<String> getOperhand() {
		return operhand;
	}

	public void setOperhand(List<String> operhand) {
		this.operhand = operhand;
	}

	public List<MucMemberItem> getMembers() {
		return members;
	}

	public void setMembers(List<MucMemberItem> members) {
		this.members = members;
	}

	public String getNaturalLanguageName() {
		return naturalLanguageName;
	}

	public void setNaturalLanguageName(String naturalLanguageName) {
		this.naturalLanguageName = naturalLanguageName;
	}

	public Date getCreationdate() {
		return creationdate;
	}

	public void setCreationdate(Date creationdate) {
		this.creationdate = creationdate;
	}

	/**
	 * Each constant names one operation this push can report. Adding a constant gives every reader
	 * that switches on type a new case to handle.
	 */
	public enum Type {
		create, modify, invite, kickmember, exit, join
	}
}
