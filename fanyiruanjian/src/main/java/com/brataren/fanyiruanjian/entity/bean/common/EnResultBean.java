/*
 * Gson shape of an English dictionary entry under word_result, with two views. simple_means holds
 * symbols, each with parts that pair a part of speech with its meanings, plus core tags. edict
 * holds items, each with a pos and translation groups of tr strings and similar words. Field names
 * are the JSON keys, so renaming a field stops it from being filled.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

import java.util.List;

/**
 * 英文词条的词典结果
 */
public class EnResultBean {
    private WordResultDTO word_result;

    public WordResultDTO getWord_result() {
        return word_result;
    }

    public static class WordResultDTO {
        private SimpleMeansDTO simple_means;
        private EdictDTO edict;

        public SimpleMeansDTO getSimple_means() {
            return simple_means;
        }

        public EdictDTO getEdict() {
            return edict;
        }

        public static class SimpleMeansDTO {
            /**
             * Gson leaves any list absent from the JSON as null, so callers need a null check at
             * each level.
             */
            private List<SymbolsDTO> symbols;
            private TagsDTO tags;

            public List<SymbolsDTO> getSymbols() {
                return symbols;
            }

            public TagsDTO getTags() {
                return tags;
            }

            /**
             * One symbol entry. Its parts group meanings by part of speech, e.g. a part "n." with
             * means ["apple", "apple tree"].
             */
            public static class SymbolsDTO {
                private List<PartsDTO> parts;

                public List<PartsDTO> getParts() {
                    return parts;
                }

                public static class PartsDTO {
                    /**
                     * 词性
                     */
                    private String part;
                    private List<String> means;

                    public String getPart() {
                        return part;
                    }

                    public List<String> getMeans() {
                        return means;
                    }
                }
            }

            public static class TagsDTO {
                private List<String> core;

                public List<String> getCore() {
                    return core;
                }
            }
        }

        /**
         * A second, more detailed view that is independent of simple_means; either one can be
         * absent.
         */
        public static class EdictDTO {
            private List<ItemDTO> item;

            public List<ItemDTO> getItem() {
                return item;
            }

            /**
             * Each item pairs a pos with groups. Each group lists translations in tr and related
             * words in similar_word.
             */
            public static class ItemDTO {
                private String pos;
                private List<TrGroupDTO> tr_group;

                public String getPos() {
                    return pos;
                }

                public List<TrGroupDTO> getTr_group() {
                    return tr_group;
                }

                public static class TrGroupDTO {
                    private List<String> tr;
                    private List<String> similar_word;

                    public List<String> getTr() {
                        return tr;
                    }

                    public List<String> getSimilar_word() {
                        return similar_word;
                    }
                }
            }
        }
    }
}
