/*
 * Paged problem-item response. ProblemResult carries total page and item counts plus a list of
 * wrappers, each holding a list of RespDataProblemNews. Problem() returns the first wrapper's
 * items, or null when the list is null or empty, while getList exposes every wrapper.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.ArrayList;

/**
 * 新版问题件返回结果
 */
public class RespProblemNew extends RespBase {
    /**
     * Null until set or filled; callers must check it before calling Problem().
     */
    private ProblemResult problemResult;

    public ProblemResult getProblemResult() {
        return problemResult;
    }

    public void setProblemResult(ProblemResult problemResult) {
        this.problemResult = problemResult;
    }

    /**
     * Static nested class, so it can be created without an enclosing RespProblemNew.
     */
    public static class ProblemResult {

        private int totalPage;
        private int totalSize;
        private ArrayList<list> list;

        /**
         * Only list.get(0) is read, so items in any further wrapper are not returned here; use
         * getList to reach them.
         */
        public ArrayList<RespDataProblemNews> Problem() {
            if (list == null || list.size() == 0) {
                return null;
            }

            return list.get(0).problem;
        }

        public ArrayList<list> getList() {
            return list;
        }

        public void setList(ArrayList<list> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * Static nested wrapper whose lowercase name matches the type used in the list field.
         */
        public static class list {

            private ArrayList<RespDataProblemNews> problem;

            public ArrayList<RespDataProblemNews> getProblem() {
                return problem;
            }

            public void setProblem(ArrayList<RespDataProblemNews> problem) {
                this.problem = problem;
            }
        }
    }
}
