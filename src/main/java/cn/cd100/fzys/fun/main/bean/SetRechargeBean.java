/*
 * Empty class with no fields or methods; it carries no data.
 */
package cn.cd100.fzys.fun.main.bean;

public class SetRechargeBean {
}
