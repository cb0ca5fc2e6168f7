/*
 * Static helpers for a grid of Candy actors indexed as allCandys[x][y], with x the column and y
 * the row, where null marks an empty cell. getCandysBySelceted collects a same-type group,
 * removeCandy compacts the grid using the text move list built by moveToTargetXY, and checkSucceed
 * reports when no neighbours share a type. Each Candy's signX and signY must match its array
 * position, and the move and start flags let callers poll whether the animations started here are
 * done.
 */
package org.bralarel.bubbleocean.util;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bralarel.bubbleocean.actions.GameActions;
import org.bralarel.bubbleocean.actor.Candy;
import org.bralarel.bubbleocean.data.GameData;

public class CandyUtils {
	
	/**
	 * 计算结果包括选中候选
	 * 获取桃子
	 */
	public static List<Candy> getCandysBySelceted(Candy selected, Candy[][] allCandys, List<Candy> list){
		// Depth-first flood fill over the neighbours left, up, right and down. setSelected(true)
		// before recursing keeps any candy from being added twice. The start candy is added only
		// if it is not yet selected and has a same-type neighbour that reaches back to it. Results
		// go into the caller's list, which is also returned.
		int signX = selected.getSignX();
		int signY = selected.getSignY();
		int type = selected.getmType();
		
		//左边
		if ((signX - 1 >= 0 ) && allCandys[signX - 1][signY] != null) {
			if (allCandys[signX - 1][signY].getmType() == type) {
				if (!allCandys[signX - 1][signY].isSelected()) {
					allCandys[signX - 1][signY].setSelected(true);
					list.add(allCandys[signX - 1][signY]);
					getCandysBySelceted(allCandys[signX - 1][signY], allCandys, list);
				}
			}
		}
		
		//上边
		if ((signY - 1 >= 0) && allCandys[signX][signY-1] != null) {
			if(allCandys[signX][signY - 1].getmType() == type){
				if(!allCandys[signX][signY - 1].isSelected()){
					allCandys[signX][signY - 1].setSelected(true);
					list.add(allCandys[signX][signY - 1]);
					getCandysBySelceted(allCandys[signX][signY - 1], allCandys, list);
				}
			}
		}
		
		//右边
		if ((signX + 1 < allCandys.length) && allCandys[signX + 1][signY] != null) {
			if (allCandys[signX + 1][signY].getmType() == type) {
				if(!allCandys[signX + 1][signY].isSelected()){
					allCandys[signX+1][signY].setSelected(true);
					list.add(allCandys[signX + 1][signY]);
					getCandysBySelceted(allCandys[signX + 1][signY], allCandys, list);
				}
			}
		}
		
		//下边
		if ((signY + 1 < allCandys[0].length) && allCandys[signX][signY+1] != null) {
			if (allCandys[signX][signY + 1].getmType() == type) {
				if(!allCandys[signX][signY + 1].isSelected()){
					allCandys[signX][signY+1].setSelected(true);
					list.add(allCandys[signX][signY + 1]);
					getCandysBySelceted(allCandys[signX][signY + 1], allCandys, list);
				}
			}
		}
		return list;
	}
	
	
	/**
	 * 返回需要掉落的桃子 x坐标和y坐标
	 */
	public static Map<Integer,List<Integer>> getFallCandy(List<Candy> remove){
		// Groups candies by column: each key is a signX, and its list holds the signY values in
		// list order, with duplicates kept. Candies at (1,3), (1,0) and (2,2) give {1=[3,0],
		// 2=[2]}.
		Map<Integer, List<Integer>> map = new HashMap<Integer, List<Integer>>();
		for (Candy can : remove) {
			List<Integer> ylist = null;
			if (map.containsKey(can.getSignX())) {
				ylist = map.get(can.getSignX());
			}else {
				ylist = new ArrayList<Integer>();
			}
			ylist.add(can.getSignY());
			map.put(can.getSignX(), ylist);
		}
		return map;
	}
	
	/**
	 * 返回需要消失的桃子列和最下边的行 如0-4；1-5
	 */
	public static String getMinFallCandy(List<Candy> remove){
		Map<Integer, List<Integer>> map = getFallCandy(remove);
		String str = "";
		// Writes one "x-minY;" entry per column in HashMap order. Sorting puts the lowest row
		// first, so {1=[3,0]} gives "1-0;".
		for (Map.Entry<Integer, List<Integer>> entry: map.entrySet()) {
			str += entry.getKey();
			List<Integer> ylist = entry.getValue();
			Collections.sort(ylist);
			str += "-" + ylist.get(0) +";"; 
		}
		// remove must hold at least one candy, because on an empty map substring(0, -1) throws.
		return str.substring(0, str.length()-1);
	}
	
	/**
	 * 取得需要左移的消失列和距离
	 */
	public static String getRemoveX(Candy[][] candys){
		// Only row 0 is read, so a column counts as empty when its bottom cell is null. index
		// counts the empty columns so far. After the first empty one, each non-empty next column
		// is reported with its left shift, so [A, null, B, null, null, C] gives "2-1;5-3".
		String remove = "";
		boolean flag = false;
		int index = 0;
		for (int i = 0; i < candys.length; i++) {
			if (candys[i][0] == null || flag) {				
				if (candys[i][0] == null) {
					index ++;
				}
				flag = true;
				if (i+1 < candys.length) {
					if (candys[i+1][0] != null) {
						remove += (i+1) + "-" +index+";";
					}					
				}
			}
		}
		if (!"".equals(remove)) {
			remove = remove.substring(0, remove.length() - 1);
		}
		
		return remove;
	}
	
	/**
	 * 将所有移动的头先移动到指定位置，返回所有操作
	 */
	public static String moveToTargetXY(Candy[][] candys){
		// Emits "oldX,oldY-newX,newY;" lines joined by newlines. Rows drop to close gaps, and
		// columns shift left past empty columns to i - indexX.
		String move = "";
		int indexX = 0;
		int indexY = 0;
		boolean flag = false;
		
		for (int i = 0; i < candys.length; i++) {
			int count = 0;
			// maxY is the highest occupied row, count the empty cells up to it, and indexY the
			// topmost of those. In an empty column maxY stays at the top, so count equals the
			// column length.
			int maxY = candys[0].length - 1;
			for (int j = candys[i].length -1; j >= 0; j--) {
				if (candys[i][j] != null) {
					maxY = j;
					break;
				}
			}
			for (int j = 0; j < maxY+1; j++) {
				if (candys[i][j] == null) {
					count++;
					indexY = j;
				}				
			}
			if (count == candys[i].length || flag) {
				if (count == candys[i].length) {
					indexX++;
				}
				flag = true;
			}
			
			if (count < candys[i].length && count > 0) {
				int m = 0;
				// m counts the gaps passed, so the candy just above a gap drops by m, and k skips
				// it. Rows [X, null, Y, null, Z] emit 0->0 and 2->1, then the loop below sends 4
				// to 4 - count = 2.
				for (int k = 0; k < indexY + 1; k++) {					
					if (candys[i][k] == null) {
						m++;
						if (k+1 < indexY +1) {
							if (candys[i][k+1] != null) {
								move += i + "," + (k+1) + "-";
								move += (i-indexX) + "," +(k+1-m)+";\n";
								k = k + 1;
							}
						}
					}
					else {
						if (k-1 > 0) {
							if (candys[i][k-1] != null) {
								move += i + "," + k + "-";
								move += (i-indexX) + "," + (k-m) + ";\n";								
							}else {
								move += i + "," + k + "-";
								move += (i-indexX) + "," + k + ";\n";	
							}
						}
						else {
							move += i + "," + k + "-";
							move += (i-indexX) + "," + k + ";\n";	
						}
					}
				}
				// Every gap lies below these rows, so each one drops by the full count.
				for (int k = indexY+1; k < maxY +1; k++) {
					move += i + "," + k + "-";
					move += (i-indexX) + "," + (k-count) + ";\n";
				}
			}
			
			// Null rows above maxY are emitted too, and removeCandy skips them because those cells
			// hold no candy.
			if (count == 0) {
				for (int k = 0; k < candys[i].length; k++) {
					move += i + "," + k + "-";
					move += (i-indexX) + "," + k + ";\n";
				}
			}
		}	
		if (!"".equals(move)) {
			// Drops the final newline so the text ends with ";". The newline left at the start of
			// each later piece is why removeCandy trims before parsing.
			move = move.substring(0, move.length() - 1);
		}
		return move;
	}
	
	/**
	 * 检测是否胜利
	 */
	public static boolean checkSucceed(Candy[][] candys){
		// True when no candy has a same-type orthogonal neighbour. clone copies only the outer
		// array. Each break leaves only the inner loop, but isSucceed stays false.
		boolean isSucceed = true;
		Candy[][] allCandys = candys.clone();
		for (Candy[] lineCandy : allCandys) {
			for (Candy can : lineCandy) {
				if (can != null) {
					int signX = can.getSignX();
					int signY = can.getSignY();
					int type = can.getmType();
					int height = lineCandy.length;
					int width = allCandys.length;
					
					//左边
					if ((signX - 1 >= 0 ) && (allCandys[signX - 1][signY] != null) && (allCandys[signX - 1][signY].getmType() == type)) {
						isSucceed = false;
						break;
					}
					
					//上边
					if ((signY - 1 >= 0) && (allCandys[signX][signY-1] != null) && (allCandys[signX][signY - 1].getmType() == type)) {
						isSucceed = false;
						break;
					}
					
					//右边
					if ((signX + 1 < width) && (allCandys[signX + 1][signY] != null) && (allCandys[signX + 1][signY].getmType() == type)) {
						isSucceed = false;
						break;
					}
					
					//下边
					if ((signY + 1 < height) && (allCandys[signX][signY + 1] != null) && (allCandys[signX][signY + 1].getmType() == type)) {
						isSucceed = false;
						break;
					}
				}
			}
		}
		return isSucceed;
	}
	
	/**
	 *桃子移动是否成功 
	 * @return true 成功 false没成
	 */
	public static boolean checkMoveSuccess(Candy[][] candys){
		// Returns false while any candy still has the move flag that removeCandy sets.
		boolean flag = true;
		for (Candy[] lineCandy : candys) {
			for (Candy can : lineCandy) {
				if (can != null && can.isMoveAction()) {
					return false;
				}
			}
		}
		return flag;
	}
	
	/**
	 *桃子移动是否成功 
	 * @return true 成功 false没成
	 */
	public static boolean checkMoveSuccess(List<Candy> list){
		// A null list counts as finished.
		boolean flag = true;
		if (list != null) {
			for (Candy can : list) {
				if (can != null && can.isMoveAction()) {
					return false;
				}
			}
		}else return true;
		return flag;
	}
	
	public static List<Candy> getNotNullCandy(Candy[][] candys) {
		List<Candy> list = new ArrayList<Candy>();
		for (Candy[] lineCandy : candys) {
			for (Candy can : lineCandy) {
				if (can != null) {
					list.add(can);
				}
			}
		}
		return list;
	}
	
	/**
	 * 获取剩余桃子数，并对每个剩余桃子调用 remainDelete
	 */
	public static int getRemainCandyNum(Candy[][] allCandys){
		// Calls remainDelete on each counted candy, so this changes state.
		int num = 0;
		for (Candy[] can : allCandys) {
			for (Candy candy : can) {
				if (candy != null) {
					candy.remainDelete();
					num++;
				}
			}
		}
		return num;
	}
	
	/**
	 * 按层级累计分数：第 i 层有 2*i+1 个单位，每个单位得分为 (i-1)*增量 + 基础分
	 */
	public static long getStandardScore(long mTypeCount,
			int scoreDefaultPot, int scoreIncrementPot) {
		// Layer i holds 2i+1 units, each worth (i-1)*scoreIncrementPot + scoreDefaultPot, filled
		// until mTypeCount is reached. A count of 5 with default 10 and increment 5 gives 3x10 +
		// 2x15 = 60. A count of zero or less gives 0.
		long score = 0;
		if (mTypeCount > 0) {
			int mount = 0;
			for (int i = 1; i < 1000000000; i++) {
				int levelmount = 2*i + 1;
				if (mount >= mTypeCount) {
					break;
				}else {
					for (int j = 0; j < levelmount; j++) {
						if (mount >= mTypeCount) {
							break;
						}else {
							mount++;
							score += (i - 1)*scoreIncrementPot + scoreDefaultPot;
						}
					}
				}
			}
			return score;
		}else return score;
	}
	
	/**
	 * 消桃子 将所有桃子移动到指定位置，并更新数组
	 */
	public static void removeCandy(List<Candy> list, Candy[][] allCandys){
		// Needs a group of two or more. The removed cells must already be null, because the moves
		// are derived from the grid as it stands.
		if (list != null && list.size() >= 2) {
			String moveStr = CandyUtils.moveToTargetXY(allCandys);
			String tempStr[] = moveStr.split(";");
			if (!"".equals(moveStr)) {
				for (String str : tempStr) {
					String xy[] = str.split("-");
					String old = xy[0];
					String news = xy[1];
					String oldTemp[] = old.split(",");
					int oldX = Integer.parseInt(oldTemp[0].trim());//原x坐标
					int oldY = Integer.parseInt(oldTemp[1].trim());//原y坐标
					String newTemp[] = news.split(",");
				    int newX = Integer.parseInt(newTemp[0].trim());//新x坐标
					int newY = Integer.parseInt(newTemp[1].trim());//新y坐标
					Candy can = allCandys[oldX][oldY];
					
					//如果坐标未发生改变，说明数组位置未改变，不需要移动
					if (can != null) {
						// A moved candy slides for 0.1 s to its new cell's pixel position. Its
						// indices are updated, and it is written to the new cell before the old
						// one is cleared. Moves come column by column from the left, so a target
						// has already been vacated.
						if (newX != oldX || newY != oldY) {
							can.setMoveAction(true);
							Action action = GameActions.clearRemoveActionToXY(
									can, newX * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X,
									newY * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_Y,
									0.1f);
							can.addAction(action);
							can.setSignX(newX);
							can.setSignY(newY);
							//更新数组
							allCandys[newX][newY] = can;
							//将原位置置为空
							allCandys[oldX][oldY] = null;

						}
					}
				}
			}
		}
	}
	
	/**
	 * 初始化加载移动动画
	 */
	 public static void startMove(final Candy[][] allCandys){
		 // Every cell must hold a candy, because there is no null check. Each candy waits 0.1 s,
		 // then moves for 1.5 s to a y offset by getBgY. The Runnable then restores startFinish
		 // for checkAllStart.
		 for (int i = allCandys.length - 1; i >= 0; i--) {
			 Candy[] lineCandy = allCandys[i];
			 for (int j = lineCandy.length - 1; j >= 0; j--) {
				final Candy can = lineCandy[j];
				can.setStartFinish(false);
				 can.addAction(Actions.sequence(Actions.delay(0.1f),Actions.moveTo(can.getSignX() * GameData.MAP_TILE_SIZE + GameData.CAMERA_OFFSET_X, can.getSignY() * GameData.MAP_TILE_SIZE + can.getBgY(), 1.5f), Actions.run(new Runnable() {
					 @Override
					public void run() {
						can.setStartFinish(true);
					}
				 })));
			}
		}
	}
	
	/**
	 * 判断桃子数组是否已全部填满（没有空位）
	 */
	public static boolean checkIsAllNull(Candy[][] allCandys){
		// Despite the name, this is true only when the array is non-null and has no empty cell.
		boolean flag = true;
		if (allCandys != null) {
			for (Candy[] lineCandy : allCandys) {
				for (Candy candy : lineCandy) {
					if (candy == null) {
						return false;
					}
				}
			}
			return flag;
		}else 
			return false;
	}
	
	/**
	 * 判断动画是否完成
	 */
	public static boolean checkAllStart(Candy[][] allCandys){
		boolean flag = true;
		for (Candy[] lineCandy : allCandys) {
			for (Candy candy : lineCandy) {
				if (candy != null) {
					if (!candy.isStartFinish()) {
						flag = false;
					}
				}
			}
		}
		return flag;
	}
}
