/*
 * Wraps a paged problem query result: total pages, total size, and a list whose entries each hold
 * one problem record.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;

public class RespProblems extends RespBase{
	private ProblemResult problemResult;

	public ProblemResult getProblemResult() {
		return this.problemResult;
	}

	public void setProblemResult(ProblemResult problemResult) {
		this.problemResult = problemResult;
	}

	public class ProblemResult {
		private int totalPage;

		private int totalSize;

		private ArrayList<list> list;

		public int getTotalPage() {
			return this.totalPage;
		}

		public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
		}

		public int getTotalSize() {
			return this.totalSize;
		}

		public void setTotalSize(int totalSize) {
			this.totalSize = totalSize;
		}

		/**
		 * Reads only the first list entry and returns its problem record. It returns null when the
		 * list is null or empty, and ignores entries after index 0.
		 */
		public RespDataProblemNews Problem() {
			if (list == null || list.size() == 0)
				return null;
			else
				return list.get(0).problem;
		}

		public class list {
			private RespDataProblemNews problem;
		}
	}
}
