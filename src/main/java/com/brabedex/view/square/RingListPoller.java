/*
 * Runs on its own thread for the life of a MyRingViewPage, reading the database on that background
 * thread and comparing only the row count with the page's list. The list replacement is posted to
 * the page's refreshHandler, and message 333 is sent after it, so the same handler runs the
 * replacement before notifyDataSetChanged.
 */
package com.brabedex.view.square;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.util.download.RingToneConstants;

import java.io.File;
import java.util.List;

// polls the downloaded ringtones every two seconds; when their count changes,
// refreshes the list and adds the new files that exist on disk
class RingListPoller implements Runnable {
	final MyRingViewPage page;

	RingListPoller(MyRingViewPage page) {
		this.page = page;
	}

	public void run() {
		while (!page.destroyed) {
			try {
				// An interrupt is only printed; only page.destroyed ends the loop.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			final List nowList = page.ringStore.getLoadedRingTones(1, 0);
			if (nowList.size() != page.ringTones.size()) {
				page.refreshHandler.post(new Runnable() {
					public void run() {
						page.ringTones.clear();
						for (int i = 0; i < nowList.size(); i++) {
							page.ringTones.add((RingTonesBean) nowList.get(i));
						}
					}
				});
				page.refreshHandler.sendMessage(page.refreshHandler
						.obtainMessage(333));

				for (int j = 0; j < nowList.size(); j++) {
					String ringName = ((RingTonesBean) nowList.get(j))
							.getName();
					File file = new File(
							RingToneConstants.ringTonesDir,
							ringName);
					// File.equals compares paths, so a file already in ringFiles is not added
					// again, and nothing is ever removed.
					if (file.exists() && !page.ringFiles.contains(file)) {
						page.ringFiles.add(file);
					}
				}
			}
		}

	}
}
