package com.galnovex.sns.im.wallspace.entity;

/**
 * The result of an operation on one wall space, with the space's name and id.
 */
public class WSCommonResult extends ReceivedResult {

	private final String spaceName;
	private final String spaceId;

	public WSCommonResult(int resultCode, String spaceName, String spaceId, String errorMessage) {
		super(resultCode, errorMessage);
		this.spaceName = spaceName;
		this.spaceId = spaceId;
	}

	public String getSpaceName() {
		return spaceName;
	}

	public String getSpaceId() {
		return spaceId;
	}

	@Override
	public String toString() {
		return "space " + spaceName + " (" + spaceId + "), " + super.toString();
	}
}
