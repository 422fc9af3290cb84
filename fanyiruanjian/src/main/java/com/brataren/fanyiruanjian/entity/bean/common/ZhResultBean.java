/*
 * Gson shape of a Chinese dictionary entry under word_result. simple_means gives short meanings
 * and pinyin symbols. zdict gives the headword, a detail view with idiom fields and pinyin-grouped
 * meanings, and a simple view with the same pinyin grouping. Meanings nest three deep: means per
 * pinyin, each with exp entries, each with des entries holding a main string. Field names are the
 * JSON keys, and absent keys leave fields null.
 */
package com.brataren.fanyiruanjian.entity.bean.common;

import java.util.List;

/**
 * 中文词条的词典结果
 */
public class ZhResultBean {
    private WordResultDTO word_result;

    public WordResultDTO getWord_result() {
        return word_result;
    }

    public static class WordResultDTO {
        private SimpleMeansDTO simple_means;
        private ZdictDTO zdict;

        public SimpleMeansDTO getSimple_means() {
            return simple_means;
        }

        public ZdictDTO getZdict() {
            return zdict;
        }

        public static class SimpleMeansDTO {
            /**
             * A flat list of short meaning strings, separate from the pinyin symbols below.
             */
            private List<String> word_means;
            private List<SymbolsDTO> symbols;

            public List<String> getWord_means() {
                return word_means;
            }

            public List<SymbolsDTO> getSymbols() {
                return symbols;
            }

            public static class SymbolsDTO {
                /**
                 * 拼音
                 */
                private String word_symbol;

                public String getWord_symbol() {
                    return word_symbol;
                }
            }
        }

        public static class ZdictDTO {
            private String word;
            /**
             * detail and simple have the same shape but use separate MeansDTO classes, so code
             * written for one cannot take the other's objects.
             */
            private DetailDTO detail;
            private SimpleDTO simple;

            public String getWord() {
                return word;
            }

            public DetailDTO getDetail() {
                return detail;
            }

            public SimpleDTO getSimple() {
                return simple;
            }

            public static class DetailDTO {
                /**
                 * Stays null when the JSON has no chenyu key.
                 */
                private ChenyuDTO chenyu;
                private List<MeansDTO> means;

                public ChenyuDTO getChenyu() {
                    return chenyu;
                }

                public List<MeansDTO> getMeans() {
                    return means;
                }

                /**
                 * 成语
                 */
                public static class ChenyuDTO {
                    /**
                     * Each idiom field is a single string; synonyms and antonym are not split into
                     * lists.
                     */
                    private String synonyms;
                    private String antonym;
                    private String explain;
                    private String example;
                    /**
                     * The name must match the JSON key exactly, and any change to its spelling
                     * stops Gson from filling it.
                     */
                    private String grammer;

                    public String getSynonyms() {
                        return synonyms;
                    }

                    public String getAntonym() {
                        return antonym;
                    }

                    public String getExplain() {
                        return explain;
                    }

                    public String getExample() {
                        return example;
                    }

                    public String getGrammer() {
                        return grammer;
                    }
                }

                /**
                 * One pronunciation group: a pinyin string and its explanations. A word with two
                 * readings yields two MeansDTO entries.
                 */
                public static class MeansDTO {
                    private String pinyin;
                    private List<ExpDTO> exp;

                    public String getPinyin() {
                        return pinyin;
                    }

                    public List<ExpDTO> getExp() {
                        return exp;
                    }

                    /**
                     * Each exp holds a des list, and the text to show sits in each DesDTO's main.
                     */
                    public static class ExpDTO {
                        private List<DesDTO> des;

                        public List<DesDTO> getDes() {
                            return des;
                        }

                        public static class DesDTO {
                            private String main;

                            public String getMain() {
                                return main;
                            }
                        }
                    }
                }
            }

            public static class SimpleDTO {
                private List<MeansDTO> means;

                public List<MeansDTO> getMeans() {
                    return means;
                }

                /**
                 * Reading a meaning follows means, then exp, then des, then main, e.g.
                 * getMeans().get(0).getExp().get(0).getDes().get(0).getMain(). Each list may be
                 * null or empty along the way.
                 */
                public static class MeansDTO {
                    private String pinyin;
                    private List<ExpDTO> exp;

                    public String getPinyin() {
                        return pinyin;
                    }

                    public List<ExpDTO> getExp() {
                        return exp;
                    }

                    public static class ExpDTO {
                        private List<DesDTO> des;

                        public List<DesDTO> getDes() {
                            return des;
                        }

                        public static class DesDTO {
                            private String main;

                            public String getMain() {
                                return main;
                            }
                        }
                    }
                }
            }
        }
    }
}
