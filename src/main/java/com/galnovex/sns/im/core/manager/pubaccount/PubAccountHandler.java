/*
 * Keeps the local public-account table in step with public-account item replies arriving on the
 * connection. monitor registers one listener filtered to PubaccountItemsResultPacket replies, and
 * cancelMonitor removes it. The listener treats the first packet it receives as the full list and
 * every later packet as an addition. Its first-packet flag lives in a listener created once per
 * handler, so cancelMonitor followed by monitor does not reset it.
 */
package com.galnovex.sns.im.core.manager.pubaccount;

import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.manager.PacketHandler;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.PubaccountItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;

import java.util.ArrayList;
import java.util.List;

import org.jump.JUMPException;
import org.jump.PacketListener;
import org.jump.filter.JumpReplyFilter;

/**
 * 处理公共账号相关异步数据
 */
public class PubAccountHandler extends PacketHandler {

	private final PubAccountListener pubAccountListerner = new PubAccountListener();
	
	@Override
	public void monitor() {
		getConnect().addPacketListener(pubAccountListerner, new JumpReplyFilter(PubaccountItemsResultPacket.class));
	}

	@Override
	public void cancelMonitor() {
		getConnect().removePacketListener(pubAccountListerner);
	}

	private class PubAccountListener implements PacketListener {

		/**
		 * Set after the first packet is handled, so the full-list reconciliation runs once per
		 * handler.
		 */
		private boolean isLoadListOver = false;
		
		@Override
		public void processPacket(JumpPacket packet) throws JUMPException.NotConnectedException {
			if(isLoadListOver) {
				processPubAccountAddPacket((PubaccountItemsResultPacket)packet);
				return;
			}
			
			processPubAccountListPacket((PubaccountItemsResultPacket)packet);
			
			isLoadListOver = true;
		}
	}
	
	/**
	 * Stores every incoming item, then deletes each stored account, and its chat, whose id is not
	 * the bare form of an incoming id. Example: stored a, b, c and a reply with a and c leave b to
	 * be deleted. A reply with null items deletes every stored account.
	 */
	private void processPubAccountListPacket(PubaccountItemsResultPacket resultPacket){
		
		List<YYPubAccount> addList = new ArrayList<YYPubAccount>();//新添加的公共帐号
		List<String> delList = new ArrayList<String>();//需要删除的公共账号
		
		if(resultPacket.getItems() != null) {
			for (PubaccountItem item : resultPacket.getItems()) {
				addList.add(new YYPubAccount(item));
			}
		}
		
		List<YYPubAccount> list = YYIMChatDBUtil.queryPubAccounts();
		for (YYPubAccount account : list) {
			delList.add(account.getAccountId());
		}
		
		for (YYPubAccount account : addList) {
			// remove(Object) drops only the first equal entry, so an id stored twice would still
			// be deleted once.
			delList.remove(JUMPHelper.getBareId(account.getAccountId()));
		}
		
		if(addList.size() > 0) {
			YYIMChatDBUtil.bulkUpdatePubAccounts(addList);
		}
		
		if(delList.size() > 0) {
			for (String id : delList) {
				YYIMChatDBUtil.deletePubAccount(id);
				YYIMChatDBUtil.deleteChat(id);
			}
		}
	}
	

	/**
	 * Unlike the list path, this only upserts. It skips items whose jid fails the public-account
	 * check and never deletes anything.
	 */
	private void processPubAccountAddPacket(PubaccountItemsResultPacket resultPacket){
		
		List<YYPubAccount> addList = new ArrayList<YYPubAccount>();//新添加的公共帐号
		
		if(resultPacket.getItems() != null) {
			for (PubaccountItem item : resultPacket.getItems()) {
				if(JUMPHelper.isPubAccountJid(item.getJid())) {
					addList.add(new YYPubAccount(item));
				}
			}
		}
		
		if(addList.size() > 0) {
			YYIMChatDBUtil.bulkUpdatePubAccounts(addList);
		}
		
	}
}
